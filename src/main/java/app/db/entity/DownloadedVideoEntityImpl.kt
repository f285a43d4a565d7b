/*
 * Defines a Room table with one row per downloaded cloud video, exposed through
 * DownloadedVideoInfo. Its rows supply the download columns of cloud_video_view.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.settings.AudioQuality

/**
 * Because cloud_track_id is the primary key, the view's join matches at most one row per video.
 * update_date appears there as cache_update_date.
 */
@Entity("downloaded_video")
data class DownloadedVideoEntity (
    @ColumnInfo("cloud_track_id") @PrimaryKey override val trackId: Long,
    @ColumnInfo("quality") val quality: AudioQuality,
    @ColumnInfo("file_size") override val fileSize: Long,
    @ColumnInfo("download_url") override val downloadUrl: String,
    @ColumnInfo("offline_license") override val offlineLicense: String,
    @ColumnInfo("downloaded_audio_bitrate") override val downloadedAudioBitrate: Long,
    @ColumnInfo("downloaded_video_bitrate") override val downloadedVideoBitrate: Long,
    @ColumnInfo("update_date") val updateDate: Long
) : DownloadedVideoInfo
