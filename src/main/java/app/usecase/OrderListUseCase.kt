package app.usecase

import androidx.work.WorkManager
import app.repository.OrderHistoryRepository
import app.repository.PlaybackSettings
import app.repository.PushApi
import app.result.Result
import java.util.concurrent.CopyOnWriteArraySet
import jp.alvono.recmusic.data.api.response.OrderListResponse
import jp.alvono.recmusic.model.SyncOrderHistoryState

/**
 * 購入履歴のユースケース
 */
class OrderListUseCase(
    val repository: OrderHistoryRepository,
    val workManager: WorkManager,
    val orderListFilterMenuRepository: PlaybackSettings,
    val towerConnectRepository: PushApi
) {
    /**
     * Copy-on-write lets a listener unregister while a notification is iterating.
     */
    val orderSyncListeners = CopyOnWriteArraySet<OrderSyncListener>()
    val orderHistoryListeners = CopyOnWriteArraySet<OrderHistoryListener>()

    /** Whether the running sync is the first one or an addition; null until one is chosen. */
    private var syncState: SyncOrderHistoryState? = null

    fun getSyncState(): SyncOrderHistoryState? = syncState

    fun setSyncState(syncOrderHistoryState: SyncOrderHistoryState?) {
        syncState = syncOrderHistoryState
    }

    /**
     * 購入履歴を1ページ取得する (null: the first page).
     */
    suspend fun fetchOrderHistory(pageNumber: Int?): Result<OrderListResponse.OrderHistoryResponse> =
        repository.fetchOrderHistory(pageNumber)

    /**
     * 購入履歴の連携状態を確認する
     */
    suspend fun invokeOrderLinkageCheck(): Result<OrderListResponse.OrderLinkageCheckResponse> =
        repository.checkOrderLinkage()

    /**
     * 購入履歴の楽曲情報を更新する
     */
    suspend fun updateOrderHistory(trackIds: List<Long>): Result<OrderListResponse.UpdateOrderHistoryResponse> =
        repository.updateOrders(trackIds)

    /**
     * Deletes the stored order history and tells the history listeners.
     */
    fun clearOrderHistory() {
        repository.clearOrders()
        for (listener in orderHistoryListeners) {
            listener.onOrderHistoryChanged()
        }
    }

    /**
     * 購入履歴の同期に関するリスナー
     */
    interface OrderSyncListener {
        fun onSyncStarted()
        fun onSyncFinished()
    }

    /**
     * 購入履歴の変更に関するリスナー
     */
    interface OrderHistoryListener {
        fun onOrderHistoryChanged()
    }
}
