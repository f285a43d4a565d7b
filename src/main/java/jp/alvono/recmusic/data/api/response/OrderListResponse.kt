/*
 * Defines the response shapes for the order-history endpoints and converts their album items into
 * two kinds of database entity. OrderHistoryAlbum is the item type shared by
 * UpdateOrderHistoryResponse.itemList and OrderHistoryResponse.albumList. The companion converters
 * turn a list of those items into either OrderHistoryAlbumEntity or CloudAlbumEntity rows. Every
 * response also carries result and message through HttpResponse.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.CloudAlbumEntity
import app.db.entity.OrderHistoryAlbumEntity

/**
 * This class has no members of its own and only groups the nested types under one name.
 */
class OrderListResponse {
    /**
     * message has no default, so it must always be passed. isHistoryLinked is nullable, so callers
     * must treat null separately from false.
     */
    data class OrderLinkageCheckResponse(
        override val result: Long? = null,
        override val message: String?,
        val isHistoryLinked: Boolean? = null
    ): HttpResponse

    /**
     * itemList defaults to empty but its type still allows null, so readers must handle both null
     * and an empty list.
     */
    data class UpdateOrderHistoryResponse(
        override val result: Long?,
        override val message: String?,
        val itemList: List<OrderHistoryAlbum>? = emptyList(),
    ) :  HttpResponse

    data class OrderHistoryResponse(
        override val result: Long?,
        override val message: String?,
        val nextOrderSeq: Long?,
        val totalCount: Long?,
        val albumList: List<OrderHistoryAlbum>? = emptyList(),
    ): HttpResponse {
        /**
         * Both converters take a non-null list, so callers must unwrap the nullable albumList
         * first. An empty input gives an empty output.
         */
        companion object {
            // Missing numeric values become -1 and missing strings become "".
            fun convertAlbumsToRoomEntity(
                items: List<OrderHistoryAlbum>
            ): List<OrderHistoryAlbumEntity> {
                // updateDate is read once per item inside map, so items in one call can differ by a
                // few milliseconds rather than share one timestamp.
                return items.map { item ->
                    OrderHistoryAlbumEntity(
                        orderSeq = item.orderSeq ?: -1,
                        albumId = item.albumId ?: -1,
                        albumTitle = item.albumTitle ?: "",
                        artistId = item.artistId ?: -1,
                        artistName = item.artistName ?: "",
                        imageUrl = item.imageUrl ?: "",
                        orderStoreName = item.orderStoreName ?: "",
                        orderTimestamp = item.orderTimestamp ?: -1,
                        trackCount = (item.trackCount ?: -1).toLong(),
                        salesDate = item.salesDate ?: "",
                        itemId = item.itemId ?: -1,
                        itemTitle = item.itemTitle ?: "",
                        itemArtistName = item.itemArtistName ?: "",
                        releaseDate = item.releaseDate ?: "",
                        updateDate = System.currentTimeMillis()
                    )
                }
            }

            /**
             * albumTitle becomes albumName and artistName becomes albumArtistName, and the
             * order-specific fields are dropped. For example, an item with albumId null and
             * albumTitle "X" gives albumId -1 and albumName "X".
             */
            fun convertCloudAlbumsToRoomEntity(
                items: List<OrderHistoryAlbum>
            ): List<CloudAlbumEntity> {
                // Unlike the order-history mapping, isNewArrival is always reset to false here,
                // and isFavorite is true only when the response says true; null or false both give
                // false.
                return items.map { item ->
                    CloudAlbumEntity(
                        albumId = item.albumId ?: -1,
                        albumName = item.albumTitle ?: "",
                        artistId = item.artistId ?: -1,
                        albumArtistName = item.artistName ?: "",
                        imageUrl = item.imageUrl ?: "",
                        salesDate = item.salesDate ?: "",
                        isNewArrival = false,
                        isFavorite = item.isFavorite == true,
                        updateDate = System.currentTimeMillis()
                    )
                }
            }
        }
    }

    /**
     * trackCount is an Int here but is widened to Long in the order-history mapping. isFavorite is
     * read only by the cloud mapping, and releaseDate only by the order-history mapping.
     */
    data class OrderHistoryAlbum(
        val orderSeq: Long?,
        val albumId: Long?,
        val albumTitle: String?,
        val artistId: Long?,
        val artistName: String?,
        val imageUrl: String?,
        val orderStoreName: String?,
        val orderTimestamp: Long?,
        val trackCount: Int?,
        val salesDate: String?,
        val itemId: Long?,
        val itemTitle: String?,
        val itemArtistName: String?,
        val isFavorite: Boolean?,
        val releaseDate: String?
    )
}
