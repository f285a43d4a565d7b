/*
 * Holds an album's order summary keyed by order_seq, adding a favorite flag, an order count, and
 * the latest order's store and time.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class OrderHistoryFavoriteAlbumEntity(
    @ColumnInfo(name = "order_seq")
    @PrimaryKey
    val orderSeq: Long,
    @ColumnInfo("album_id")
    val albumId: Long,
    @ColumnInfo(name = "album_title")
    val albumTitle: String,
    @ColumnInfo(name = "artist_id")
    val artistId: Long,
    @ColumnInfo(name = "artist_name")
    val artistName: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
    @ColumnInfo("order_store_name")
    val orderStoreName: String,
    @ColumnInfo(name = "order_timestamp")
    val orderTimestamp: Long,
    @ColumnInfo("track_count")
    val trackCount: Long,
    @ColumnInfo("sales_date")
    val salesDate: String,
    @ColumnInfo(name = "item_id")
    val itemId: Long,
    @ColumnInfo(name = "item_title")
    val itemTitle: String,
    @ColumnInfo(name = "item_artist_name")
    val itemArtistName: String,
    @ColumnInfo("is_favorite")
    val isFavorite: Boolean,
    @ColumnInfo(name = "count")
    val count: Long,
    @ColumnInfo(name = "latest_order_store_name")
    val latestOrderStoreName: String,
    @ColumnInfo(name = "latest_order_timestamp")
    val latestOrderTimestamp: Long,
    @ColumnInfo(name = "release_date")
    val releaseDate: String,
    @ColumnInfo("update_date")
    val updateDate: Long,
)
