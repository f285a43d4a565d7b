/*
 * Defines the Room table cloud_video, with one row per cloud video keyed by track_id. Indexes on
 * artist_id and video_sort_key support lookups by artist and ordering by sort key.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * クラウド動画一覧
 */
@Entity(
    tableName = "cloud_video",
    indices = [
        Index(value = ["artist_id"]),
        Index(value = ["video_sort_key"])
    ]
)
/**
 * The title property is stored in the video_title column, not title. Any query reading it must use
 * that column name.
 */
data class CloudVideoEntity
    /**
     * track_id is supplied by the caller, not generated, so a second insert with the same id
     * collides with the existing row.
     */
    constructor(
        @PrimaryKey
        @ColumnInfo(name = "track_id")
        val trackId: Long,
        @ColumnInfo(name = "video_title")
        val title: String,
        @ColumnInfo(name = "video_sort_key")
        val videoSortKey: String,
        @ColumnInfo(name = "artist_id")
        val artistId: Long,
        @ColumnInfo(name = "artist_name")
        val artistName: String,
        @ColumnInfo(name = "artist_sort_key")
        val artistSortKey: String,
        @ColumnInfo(name = "play_time")
        val playTime: Long,
        @ColumnInfo(name = "tieup")
        val tieup: String,
        @ColumnInfo(name = "image_url")
        val imageUrl: String,
        @ColumnInfo(name = "one_time_url")
        val onetimeUrl: String,
        @ColumnInfo(name = "is_favorite")
        val isFavorite: Int,
        @ColumnInfo(name = "update_date")
        val updateDate: Long
    )
