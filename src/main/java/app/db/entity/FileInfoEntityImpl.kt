/*
 * Defines a Room table holding per-track play time and data size for normal and high quality, read
 * through FileInfoSummary.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows one row per media type and track pair. The same track id may repeat
 * under another media type, but a duplicate pair fails on insert unless the DAO handles the
 * conflict.
 */
@Entity(tableName = "file_info", indices = [
        Index(value = ["media_type", "track_id"], unique = true)
    ]
)
/**
 * With autoGenerate, an _id of 0 lets Room assign the key on insert.
 */
data class FileInfoEntity(
    @PrimaryKey(autoGenerate = true) val _id: Long,
    @ColumnInfo("media_type") override val mediaType: Int,
    @ColumnInfo("track_id") override val trackId: Long,
    @ColumnInfo("play_time_normal") override val playTimeNormal: Long,
    @ColumnInfo("play_time_high") override val playTimeHigh: Long,
    @ColumnInfo("data_size_normal") override val dataSizeNormal: Long,
    @ColumnInfo("data_size_high") override val dataSizeHigh: Long,
    @ColumnInfo("update_date") val updateDate: Long
) : FileInfoSummary
