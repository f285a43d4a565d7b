/*
 * Describes order-history syncing, which has three parts: server calls for paging, updates and
 * linkage checks; local storage of history and album rows; and a set of flags, tokens, counters
 * and paging values that track a sync in progress. Several of these getters and setters come in
 * pairs around one piece of state, such as setPageNumber with getPageNumber or markSyncPending
 * with clearSyncPending.
 */
package app.repository

import app.db.entity.OrderHistoryAlbumEntity
import app.db.entity.OrderHistoryFavoriteAlbumEntity
import jp.alvono.recmusic.data.api.response.OrderListResponse
import app.result.Result
import app.settings.ListLayout
import java.util.Date

interface OrderHistoryRepository {
    fun getOrderHistoryAlbums(): Result<List<OrderHistoryFavoriteAlbumEntity>>
    fun setUpdateFlag(updateResult: Boolean)
    /**
     * A null page number is accepted and passed on as the page request.
     */
    suspend fun fetchOrderHistory(pageNumber: Int?): Result<OrderListResponse.OrderHistoryResponse>
    fun getOrderToken(): String?
    fun setUpdatePending(pending: Boolean)
    /**
     * Null is a valid value here and is what isCancelled returns until a value is set.
     */
    fun setCancelled(action: Boolean?)
    fun isUpdatePending(): Boolean
    fun setLastSyncDate(currentDate: Date?)
    fun getOrderFilter(): ListLayout
    fun setOrderFilter(layout: ListLayout)
    fun saveUpdatedAlbums(albums: OrderListResponse.UpdateOrderHistoryResponse)
    fun setOrderToken(token: String?)
    /**
     * Meant to store only the given entries that are new or changed compared with what is already
     * stored.
     */
    fun keepChangedAlbums(albums: List<OrderHistoryAlbumEntity>)
    fun getOrderIds(): List<Long>
    fun getOrderCount(): Long
    fun getOrderTotal(): Int
    fun clearSyncPending()
    fun clearOrders()
    fun resetLastSyncTime()
    fun saveHistoryAlbums(albums: OrderListResponse.OrderHistoryResponse)
    fun clearOrderToken()
    /**
     * Has no effect.
     */
    fun doNothing()
    fun isCancelled(): Boolean?
    fun setPageNumber(next: Int)
    suspend fun updateOrders(orders: List<Long>): Result<OrderListResponse.UpdateOrderHistoryResponse>
    fun hasUpdatedFlag(): Boolean
    /**
     * A value of -1 means no sync time is set.
     */
    fun getLastSyncTime(): Long
    fun getPageNumber(): Int?
    fun setPageSize(pages: Int?)
    fun saveUpdatedHistoryAlbums(albums: OrderListResponse.UpdateOrderHistoryResponse)
    fun setSyncId(id: Long)
    fun isSyncPending(): Boolean
    fun getPageSize(): Int?
    fun getLastSyncDate(): Date?
    fun setLastSyncTime(lastSyncTime: Long)
    fun markSyncPending()
    fun clearSession()
    fun getOrderSize(): Int
    suspend fun checkOrderLinkage(): Result<OrderListResponse.OrderLinkageCheckResponse>
    fun getSyncId(): Long?
}
