/*
 * Defines the Room table cloud_artist, with one row per artist keyed by artist_id, holding name,
 * image URL, profile text and a favorite flag kept as a plain integer.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "cloud_artist",
    indices = [
        Index(value = ["artist_id"])
    ],
)
data class CloudArtistEntity(
    @PrimaryKey
    @ColumnInfo(name = "artist_id") val artistId: Long,
    @ColumnInfo(name = "artist_name") val artistName: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "profile") val profile: String,
    @ColumnInfo(name = "is_favorite") val isFavorite: Int,
)
