/*
 * Defines a Room table with one row per downloaded music track, recording its quality, file size
 * and update time.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.settings.AudioBitrate

/**
 * cloud_track_id is the primary key, so a track can have at most one row here.
 */
@Entity("downloaded_music")
data class DownloadedMusicEntity (
    @ColumnInfo("cloud_track_id") @PrimaryKey val trackId: Long,
    @ColumnInfo("quality") val quality: AudioBitrate,
    @ColumnInfo("file_size") val fileSize: Long,
    @ColumnInfo("update_date") val updateDate: Long
)
