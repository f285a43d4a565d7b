/*
 * Defines a Room database view that left-joins each cloud_video row with its downloaded_video row,
 * if one exists, and maps each result row onto CloudVideoView. Videos that were never downloaded
 * still appear, with fallback values in the download columns.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/**
 * LEFT JOIN keeps every video, and ifnull fills the gaps. is_downloaded holds the matching
 * cloud_track_id, which equals track_id, or -1 when there is no download. For example, track 42
 * with a download gives 42, and without one gives -1, file_size 0 and empty text columns. Rows are
 * sorted by video_sort_key, then artist_name.
 */
@DatabaseView(
    """
        SELECT
        cloud_video.*,
        ifnull(downloaded_video.cloud_track_id, -1) AS is_downloaded,
        ifnull(downloaded_video.file_size, 0) AS file_size,
        ifnull(downloaded_video.download_url, "") AS download_url,
        ifnull(downloaded_video.offline_license, "") AS offline_license,
        ifnull(downloaded_video.downloaded_audio_bitrate, 0) AS downloaded_audio_bitrate,
        ifnull(downloaded_video.downloaded_video_bitrate, 0) AS downloaded_video_bitrate,
        ifnull(downloaded_video.update_date, 0) AS cache_update_date
        FROM cloud_video
        LEFT JOIN downloaded_video ON downloaded_video.cloud_track_id=cloud_video.track_id
        ORDER BY cloud_video.video_sort_key, cloud_video.artist_name ASC
    """,
    viewName = "cloud_video_view"
)
data class CloudVideoView(
    @ColumnInfo("track_id") val trackId: Long,
    @ColumnInfo("video_title") val title: String,
    @ColumnInfo("video_sort_key") val videoSortKey: String,
    @ColumnInfo("artist_id") val artistId: Long,
    @ColumnInfo("artist_name") val artistName: String,
    @ColumnInfo("artist_sort_key") val artistSortKey: String,
    @ColumnInfo("play_time") val playTime: Long,
    @ColumnInfo("tieup") val tieup: String,
    @ColumnInfo("image_url") val imageUrl: String,
    @ColumnInfo("one_time_url") val onetimeUrl: String,
    @ColumnInfo("is_favorite") val isFavorite: Int,
    @ColumnInfo("update_date") val updateDate: Long,
    @ColumnInfo("is_downloaded") val isDownloaded: Int,
    @ColumnInfo("file_size") var fileSize: Long,
    @ColumnInfo("download_url") val downloadUrl: String,
    @ColumnInfo("offline_license") var offlineLicense: String,
    @ColumnInfo("downloaded_audio_bitrate") var downloadedAudioBitrate: Long,
    @ColumnInfo("downloaded_video_bitrate") var downloadedVideoBitrate: Long,
    @ColumnInfo("cache_update_date") val cacheUpdateDate: Long
)
