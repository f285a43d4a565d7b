package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A video file found on the device (MediaStore), one row per ms_media_id.
 */
@Entity(tableName = "local_video", indices = [Index("ms_media_id")])
data class LocalVideo(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long,
    @ColumnInfo(name = "ms_media_id") val msMediaId: Long,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "title_reading") val titleReading: String,
    @ColumnInfo(name = "sort_key") val sortKey: String,
    @ColumnInfo(name = "artist_name") val artistName: String,
    @ColumnInfo(name = "album_name") val albumName: String,
    @ColumnInfo(name = "tieup") val tieup: String,
    @ColumnInfo(name = "duration") val duration: Long,
    @ColumnInfo(name = "video_content_uri") val videoContentUri: String,
    @ColumnInfo(name = "thumbnail_url") val thumbnailUrl: String,
    @ColumnInfo(name = "update_date") val updateDate: Long,
)
