/*
 * Defines the Room table playlist, with one row per playlist keyed by playlist_id, holding its
 * name, image URL, description and an integer favorite flag.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "playlist",
    indices = [
        Index(value = ["playlist_id"])
    ],
)
/**
 * All columns are non-null Kotlin types, so Room creates every one of them NOT NULL.
 */
data class PlaylistEntity(
    @PrimaryKey
    @ColumnInfo(name = "playlist_id") val playlistId: Long,
    @ColumnInfo(name = "playlist_name") val playlistName: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "is_favorite") val isFavorite: Int,
)
