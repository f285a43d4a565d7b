package app.usecase

import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.repository.OrderHistoryRepository
import app.repository.PlaybackSettings
import app.repository.PushApi
import app.result.Result
import java.util.concurrent.CopyOnWriteArraySet
import jp.alvono.recmusic.data.api.response.OrderListResponse
import jp.alvono.recmusic.data.api.response.toOrderAlbum
import jp.alvono.recmusic.data.api.response.toOrderHistory
import jp.alvono.recmusic.data.api.response.toRoomEntity
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.model.OrderHistory
import jp.alvono.recmusic.model.SyncOrderHistoryState
import jp.alvono.recmusic.common.worker.OrderHistoryWorker
import jp.alvono.recmusic.common.worker.UpdateOrderHistoryWorker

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
     * Whether the next order-history run refetches from the first page (the history was linked
     * before, so what is stored is compared with what comes back) instead of going on from the
     * stored sequence.
     */
    fun shouldSyncOrderHistory(): Boolean = repository.isSyncPending()

    /**
     * Whether the order-history sync (the unique work [ORDER_HISTORY_WORK]) is queued or running.
     */
    fun isSyncRunning(): Boolean =
        workManager.getWorkInfosForUniqueWork(ORDER_HISTORY_WORK).get().any { !it.state.isFinished }

    /**
     * Starts the order-history sync (OrderHistoryWorker) as the unique work [ORDER_HISTORY_WORK], unless
     * it is queued or running already; the state of the run this call enqueued, or of the run kept.
     */
    fun startOrderHistorySync(): LiveData<WorkInfo> {
        val request = OneTimeWorkRequest.from(OrderHistoryWorker::class.java)
        workManager.enqueueUniqueWork(ORDER_HISTORY_WORK, ExistingWorkPolicy.KEEP, request).result.get()
        val infos = workManager.getWorkInfosForUniqueWork(ORDER_HISTORY_WORK).get()
        val id = if (infos.any { it.id == request.id }) request.id
            else infos.firstOrNull { !it.state.isFinished }?.id ?: request.id
        return workManager.getWorkInfoByIdLiveData(id)
    }

    /**
     * Refetches the stored orders' albums (UpdateOrderHistoryWorker); the state of the run.
     */
    fun startOrderHistoryUpdate(): LiveData<WorkInfo> {
        val request = OneTimeWorkRequest.from(UpdateOrderHistoryWorker::class.java)
        workManager.enqueueUniqueWork(UPDATE_ORDER_HISTORY_WORK, ExistingWorkPolicy.REPLACE, request)
        return workManager.getWorkInfoByIdLiveData(request.id)
    }

    /**
     * 保存済みの購入履歴 (the stored rows from [fromOrderSeq] on) as [OrderAlbum]s.
     */
    fun getOrderAlbums(fromOrderSeq: Long): Result<List<OrderAlbum>> =
        repository.getOrderHistoryAlbums().mapSuccess { rows ->
            rows.filter { it.orderSeq >= fromOrderSeq }.map { row ->
                OrderAlbum(
                    itemAlbum = ItemAlbum.Cloud(
                        albumId = row.albumId,
                        albumTitle = row.albumTitle,
                        artistId = row.artistId,
                        artistName = row.artistName,
                        imageUrl = row.imageUrl,
                        trackCount = row.trackCount.toInt(),
                        salesDate = row.salesDate,
                        isFavorite = row.isFavorite
                    ),
                    itemId = row.itemId,
                    itemTitle = row.itemTitle,
                    itemArtistName = row.itemArtistName,
                    orderStoreName = row.orderStoreName,
                    orderTimestamp = row.orderTimestamp,
                    orderCount = row.count,
                    updateDate = row.updateDate
                )
            }
        }

    /**
     * 購入履歴を1ページ取得する (null: the first page). A page that arrives is stored (its albums,
     * its order rows and the sequence the next page starts from) before it is handed back.
     */
    suspend fun fetchOrderHistory(pageNumber: Int?): Result<OrderHistory> =
        repository.fetchOrderHistory(pageNumber).mapSuccess { response ->
            repository.saveHistoryAlbums(response)
            repository.keepChangedAlbums(response.toRoomEntity())
            repository.setLastSyncTime(response.nextOrderSeq ?: -1L)
            response.toOrderHistory()
        }

    /**
     * 購入履歴の連携状態を確認する
     */
    suspend fun invokeOrderLinkageCheck(): Result<OrderListResponse.OrderLinkageCheckResponse> =
        repository.checkOrderLinkage()

    /**
     * 購入履歴の楽曲情報を更新する
     */
    suspend fun updateOrderHistory(trackIds: List<Long>): Result<List<OrderAlbum>> =
        repository.updateOrders(trackIds).mapSuccess { response ->
            repository.saveUpdatedAlbums(response)
            repository.saveUpdatedHistoryAlbums(response)
            response.itemList.orEmpty().map { it.toOrderAlbum() }
        }

    /**
     * Deletes the stored order history and its linked flag (a link or unlink of the store account) and tells the
     * history listeners.
     */
    fun clearOrderHistory() {
        repository.clearSyncPending()
        repository.clearOrders()
        for (listener in orderHistoryListeners) {
            listener.onOrderHistoryChanged()
        }
    }

    companion object {
        /** The unique work name the order-history sync (OrderHistoryWorker) runs under. */
        const val ORDER_HISTORY_WORK = "order_history"
        const val UPDATE_ORDER_HISTORY_WORK = "update_order_history"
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
