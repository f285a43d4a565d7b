/*
 * Room access to cloud videos and their downloads. cloud_video holds track rows and favorite
 * flags, and downloaded_video holds per-track download data: quality, size, URL, offline license,
 * bitrates and time. Reads go through cloud_video_view, most of them filtered to is_downloaded
 * above 0. insertDownloadedVideo swaps a track's download row inside one transaction.
 */
package app.album

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.CloudVideoEntity
import app.db.entity.CloudVideoView
import app.db.entity.DownloadedVideoEntity
import app.settings.AudioQuality

@Dao
interface VideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: ArrayList<CloudVideoEntity>)

    @Query("DELETE FROM cloud_video")
    fun deleteCloud()

    @Transaction
    fun insertDownloadedVideo(video: CloudVideoEntity, quality: AudioQuality, fileSize: Long, downloadUrl: String, offlineLicense: String, audioBitrate: Long, videoBitrate: Long) {
        // The old row is removed and the new one inserted in the same transaction, so each track
        // keeps one download row and is never left with none in between. Only video.trackId is
        // used; cloud_video is not written here.
        deleteDownloaded(video.trackId)
        // update_date is the time of the call, in milliseconds since the epoch.
        val downloadedVideo = DownloadedVideoEntity(
                video.trackId, quality, fileSize, downloadUrl, offlineLicense, audioBitrate, videoBitrate, System.currentTimeMillis()
        )
        insertDownloaded(downloadedVideo)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloaded(item: DownloadedVideoEntity)

    @Query("DELETE FROM downloaded_video WHERE cloud_track_id=:trackId")
    fun deleteDownloaded(trackId: Long)

    /**
     * Clears every download row; cloud_video rows stay.
     */
    @Query("DELETE FROM downloaded_video")
    fun deleteAllDownloaded()

    @Query("UPDATE downloaded_video SET update_date=:updateDate WHERE cloud_track_id=:trackId")
    fun updateDate(trackId: Long, updateDate: Long)

    @Query("""
        SELECT * FROM cloud_video_view WHERE 0 < is_downloaded
        """)
    fun getAllDownloaded(): ArrayList<CloudVideoView>

    /**
     * Ascending cache_update_date puts the oldest cached download first.
     */
    @Query("SELECT * FROM cloud_video_view WHERE 0 < is_downloaded ORDER BY cache_update_date")
    fun getDownloadedOrderByCacheUpdate(): ArrayList<CloudVideoView>

    @Query("""
        SELECT * FROM cloud_video_view WHERE 0 < is_downloaded AND artist_name=:artistName
        """)
    fun getDownloadedByArtistName(artistName: String): ArrayList<CloudVideoView>

    /**
     * No is_downloaded filter, so a row comes back whether or not the track is downloaded; returns
     * null when the view has no such track.
     */
    @Query("SELECT * FROM cloud_video_view WHERE track_id=:trackId")
    fun getByTrackId(trackId: Long): CloudVideoView?

    @Query("SELECT SUM(file_size) FROM cloud_video_view")
    fun getTotalFileSize(): Long?

    @Query("SELECT is_favorite FROM cloud_video WHERE track_id=:trackId")
    fun observeFavorite(trackId: Long): LiveData<Int>

    @Query("UPDATE cloud_video SET is_favorite=0 WHERE track_id=:trackId")
    fun clearFavorite(trackId: Long)

    @Query("SELECT * FROM downloaded_video")
    fun getDownloaded(): ArrayList<DownloadedVideoEntity>

    /**
     * Replaces only the stored offline license of that track's download row.
     */
    @Query("UPDATE downloaded_video SET offline_license=:offlineLicense WHERE cloud_track_id=:trackId")
    fun updateOfflineLicense(trackId: Long, offlineLicense: String)

}
