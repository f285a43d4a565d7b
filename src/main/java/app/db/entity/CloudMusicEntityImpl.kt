/*
 * Defines the Room table cloud_music, with one row per track keyed by track_id, carrying artist
 * and album names and sort keys next to their ids.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The three secondary indices let queries that filter by artist_id or album_id, or sort by
 * music_sort_key, use an index instead of scanning the whole table.
 */
@Entity(
    tableName = "cloud_music",
    indices = [
        Index(value = ["artist_id"]),
        Index(value = ["album_id"]),
        Index(value = ["music_sort_key"]),
    ],
)
/**
 * is_favorite is an Int column and update_date is a Long; Room maps both to SQLite INTEGER.
 */
data class CloudMusicEntity(
    @PrimaryKey
    @ColumnInfo(name = "track_id") val trackId: Long,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "title_reading") val titleReading: String,
    @ColumnInfo(name = "music_sort_key") val musicSortKey: String,
    @ColumnInfo(name = "artist_id") val artistId: Long,
    @ColumnInfo(name = "artist_name") val artistName: String,
    @ColumnInfo(name = "artist_sort_key") val artistSortKey: String,
    @ColumnInfo(name = "album_id") val albumId: Long,
    @ColumnInfo(name = "album_title") val albumTitle: String,
    @ColumnInfo(name = "album_sort_key") val albumSortKey: String,
    @ColumnInfo(name = "tieup") val tieup: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "one_time_url") val onetimeUrl: String,
    @ColumnInfo(name = "disc_no") val discNo: Int,
    @ColumnInfo(name = "track_no") val trackNo: Int,
    @ColumnInfo(name = "is_favorite") val isFavorite: Int,
    @ColumnInfo(name = "update_date") val updateDate: Long
)
