/*
 * Holds one ordered-album record: the cloud album with its id, title, artist, store name, order
 * time, count and update date.
 */
package jp.alvono.recmusic.model

data class OrderAlbum(
    val itemAlbum: ItemAlbum.Cloud,
    val itemId: Long,
    val itemTitle: String,
    val itemArtistName: String,
    val orderStoreName: String,
    val orderTimestamp: Long,
    val orderCount: Long,
    val updateDate: Long
) {
    companion object {
        /**
         * Placeholder record: every numeric field is -1 and every string is empty.
         */
        val EMPTY = OrderAlbum(
            itemAlbum = ItemAlbum.Cloud.EMPTY,
            itemId = -1,
            itemTitle = "",
            itemArtistName = "",
            orderStoreName = "",
            orderTimestamp = -1,
            orderCount = -1,
            updateDate = -1
        )
    }
}
