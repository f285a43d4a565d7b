/*
 * Room table order_history_album keeping one row per order_seq, with the album, artist, store,
 * item and timing details of an order.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "order_history_album",
    indices = [
        Index(value = ["order_seq"])
    ]
)
/**
 * The caller sets orderSeq because the database does not generate it; salesDate and releaseDate
 * are kept as text, while orderTimestamp and updateDate are numbers.
 */
data class OrderHistoryAlbumEntity(
    @PrimaryKey
    @ColumnInfo("order_seq")
    val orderSeq: Long,
    @ColumnInfo("album_id")
    val albumId: Long,
    @ColumnInfo("album_title")
    val albumTitle: String,
    @ColumnInfo("artist_id")
    val artistId: Long,
    @ColumnInfo(name = "artist_name")
    val artistName: String,
    @ColumnInfo("image_url")
    val imageUrl: String,
    @ColumnInfo(name = "order_store_name")
    val orderStoreName: String,
    @ColumnInfo(name = "order_timestamp")
    val orderTimestamp: Long,
    @ColumnInfo(name = "track_count")
    val trackCount: Long,
    @ColumnInfo("sales_date")
    val salesDate: String,
    @ColumnInfo("item_id")
    val itemId: Long,
    @ColumnInfo(name = "item_title")
    val itemTitle: String,
    @ColumnInfo(name = "item_artist_name")
    val itemArtistName: String,
    @ColumnInfo(name = "release_date")
    val releaseDate: String,
    @ColumnInfo("update_date")
    val updateDate: Long,
)
