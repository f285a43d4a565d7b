/*
 * Implements the order-history contract by routing each call to one of three places. Server calls
 * go straight to OrderListClient, history and album rows go to the two DAOs, and sync flags and
 * tokens live in AppPreferences settings whose names often differ from the method names. Paging,
 * cancel state, sync id and last sync date are plain fields that last only as long as this
 * instance.
 */
package app.repository

import app.album.AlbumDao
import app.album.OrderHistoryDao
import app.db.entity.OrderHistoryAlbumEntity
import app.db.entity.OrderHistoryFavoriteAlbumEntity
import jp.alvono.recmusic.data.api.OrderListClient
import jp.alvono.recmusic.data.api.response.OrderListResponse
import jp.alvono.recmusic.data.api.response.toCloudAlbumRoomEntity
import jp.alvono.recmusic.data.api.response.toUpdateOrderHistoryAlbum
import app.result.Result
import app.result.Result.Success
import app.settings.AppPreferences
import app.settings.ListLayout
import java.util.Date

internal class OrderHistoryRepositoryImpl(
    private val client: OrderListClient,
    private val orderHistoryDao: OrderHistoryDao,
    private val albumDao: AlbumDao,
    private val userSettings: AppPreferences
) : OrderHistoryRepository {

    /**
     * These five fields are not persisted; clearSession resets only the first three of them.
     */
    private var pageNumber: Int? = null
    private var cancelled: Boolean? = null
    private var pageSize: Int? = null
    private var syncId: Long? = null
    private var lastSyncDate: Date? = null
    /**
     * Always wrapped in Success, so a DAO exception is thrown rather than returned as a Failure.
     */
    override fun getOrderHistoryAlbums(): Result<List<OrderHistoryFavoriteAlbumEntity>> {
        return Success(orderHistoryDao.getOrderHistory())
    }
    override fun setUpdateFlag(updateResult: Boolean) {
        userSettings.orderListRefetchedStatus = updateResult
    }

    override suspend fun fetchOrderHistory(pageNumber: Int?) = client.getOrderHistory(pageNumber)

    /**
     * The order token is kept in the orderListRefetchedDate setting, and setOrderToken and
     * clearOrderToken write the same setting.
     */
    override fun getOrderToken(): String? = userSettings.orderListRefetchedDate

    override fun setUpdatePending(pending: Boolean) {
        userSettings.forceNotLinkage = pending
    }

    override fun setCancelled(action: Boolean?) {
        cancelled = action
    }

    /**
     * Pending update is backed by the forceNotLinkage setting.
     */
    override fun isUpdatePending(): Boolean = userSettings.forceNotLinkage

    override fun setLastSyncDate(currentDate: Date?) {
        lastSyncDate = currentDate
    }

    /**
     * Both the filter getter and setter use orderListLayoutOption.
     */
    override fun getOrderFilter() = userSettings.orderListLayoutOption

    override fun setOrderFilter(layout: ListLayout) {
        userSettings.orderListLayoutOption = layout
    }

    /**
     * Maps the update response to album rows through toCloudAlbumRoomEntity, the same conversion
     * saveHistoryAlbums uses for the full history response.
     */
    override fun saveUpdatedAlbums(albums: OrderListResponse.UpdateOrderHistoryResponse) {
        albumDao.insertAllItems(albums.toCloudAlbumRoomEntity())
    }

    override fun setOrderToken(token: String?) {
        userSettings.orderListRefetchedDate = token
    }

    /**
     * Each incoming entry is matched to a stored row by itemId and kept only if no match exists or
     * any compared field differs. For example, a stored item whose trackCount changes from 10 to
     * 11 is inserted again, while an identical one is skipped. Stored rows missing from the input
     * are left alone. The lookup scans every stored row for each input, and empty input still
     * calls insertAll with an empty list.
     */
    override fun keepChangedAlbums(albums: List<OrderHistoryAlbumEntity>) {
        val existingItems = orderHistoryDao.getAll()
        val newItemsToInsert = arrayListOf<OrderHistoryAlbumEntity>()

        albums.forEach { webItem ->
            val existingItem = existingItems.find { it.itemId == webItem.itemId }
            val isNew = existingItem == null ||
                    existingItem.albumId != webItem.albumId ||
                    existingItem.albumTitle != webItem.albumTitle ||
                    existingItem.artistId != webItem.artistId ||
                    existingItem.artistName != webItem.artistName ||
                    existingItem.imageUrl != webItem.imageUrl ||
                    existingItem.orderStoreName != webItem.orderStoreName ||
                    existingItem.orderTimestamp != webItem.orderTimestamp ||
                    existingItem.trackCount != webItem.trackCount ||
                    existingItem.salesDate != webItem.salesDate ||
                    existingItem.itemTitle != webItem.itemTitle ||
                    existingItem.itemArtistName != webItem.itemArtistName ||
                    existingItem.releaseDate != webItem.releaseDate

            if (isNew) {
                newItemsToInsert.add(webItem)
            }
        }

        orderHistoryDao.insertAll(newItemsToInsert)
    }

    /**
     * The ids come from the DAO's pending-item query, not from every stored row.
     */
    override fun getOrderIds() = orderHistoryDao.getPendingItemIds()

    /**
     * Returns the latest order sequence number from the DAO, not a row count.
     */
    override fun getOrderCount() = orderHistoryDao.getLatestOrderSeq()

    /**
     * getOrderTotal counts albums, while getOrderSize below counts items.
     */
    override fun getOrderTotal(): Int = orderHistoryDao.getAlbumCount()

    /**
     * Pending sync state is the isOrderHistoryLinked setting: this clears it, markSyncPending sets
     * it, and isSyncPending reads it.
     */
    override fun clearSyncPending() {
        userSettings.isOrderHistoryLinked = false
    }

    override fun clearOrders() {
        orderHistoryDao.deleteAll()
    }

    /**
     * Writes -1, the same value getLastSyncTime reports when the setting is unset.
     */
    override fun resetLastSyncTime() {
        userSettings.nextOrderSeq = -1L
    }

    override fun saveHistoryAlbums(albums: OrderListResponse.OrderHistoryResponse) {
        albumDao.insertAllItems(albums.toCloudAlbumRoomEntity())
    }

    override fun clearOrderToken() {
        userSettings.orderListRefetchedDate = null
    }

    override fun doNothing() {}

    override fun isCancelled() = cancelled

    override fun setPageNumber(next: Int) {
        pageNumber = next
    }

    override suspend fun updateOrders(orders: List<Long>) = client.updateOrderHistory(orders)

    override fun hasUpdatedFlag(): Boolean = userSettings.orderListRefetchedStatus

    /**
     * Last sync time is the nextOrderSeq setting, with -1 when the setting is null.
     */
    override fun getLastSyncTime(): Long = userSettings.nextOrderSeq ?: -1L

    override fun getPageNumber() = pageNumber

    override fun setPageSize(pages: Int?) {
        pageSize = pages
    }

    override fun saveUpdatedHistoryAlbums(albums: OrderListResponse.UpdateOrderHistoryResponse) {
        // Unlike keepChangedAlbums, this uses the DAO's replaceAll with the converted response
        // instead of inserting a diff.
        orderHistoryDao.replaceAll(albums.toUpdateOrderHistoryAlbum())
    }

    override fun setSyncId(id: Long) {
        syncId = id
    }

    override fun isSyncPending(): Boolean = userSettings.isOrderHistoryLinked

    override fun getPageSize(): Int? = pageSize

    override fun getLastSyncDate() = lastSyncDate

    override fun setLastSyncTime(lastSyncTime: Long) {
        userSettings.nextOrderSeq = lastSyncTime
    }

    override fun markSyncPending() {
        userSettings.isOrderHistoryLinked = true
    }

    /**
     * syncId and lastSyncDate are kept across this reset.
     */
    override fun clearSession() {
        pageNumber = null
        cancelled = null
        pageSize = null
    }

    override fun getOrderSize(): Int = orderHistoryDao.getItemCount()

    override suspend fun checkOrderLinkage() = client.isOrderLinkage()

    override fun getSyncId(): Long? = syncId
}
