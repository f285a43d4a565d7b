/*
 * Defines the Room table cloud_album, with one row per album keyed by album_id, holding display
 * text, an image URL, two flags and an update time.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "cloud_album",
    indices = [
        Index(value = ["album_id"])
    ],
)
/**
 * Room stores both Boolean flags as SQLite INTEGER columns that hold 0 or 1.
 */
data class CloudAlbumEntity(
    @PrimaryKey
    @ColumnInfo(name = "album_id") val albumId: Long,
    @ColumnInfo(name = "album_name") val albumName: String,
    @ColumnInfo(name = "artist_id") val artistId: Long,
    @ColumnInfo(name = "album_artist_name") val albumArtistName: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "sales_data") val salesDate: String,
    @ColumnInfo(name = "is_new_arrival") val isNewArrival: Boolean,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean,
    @ColumnInfo(name = "update_date") val updateDate: Long
)
