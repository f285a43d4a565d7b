/*
 * Wraps the download repository and a cache data source provider for video downloads: listing,
 * counting, saving and deleting downloaded videos, storing their offline licenses and loading DASH
 * manifests. Manifest loading is handed to separate loader objects that receive this instance, and
 * the offline license loader reaches the data source provider through it.
 */
package app.usecase

import android.net.Uri
import app.db.entity.CloudVideoEntity
import app.mapping.toModel
import app.settings.AudioQuality
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import app.repository.CacheDataSourceProvider
import app.repository.DownloadRepository2
import app.result.Result
import jp.alvono.recmusic.model.ItemVideo

class VideoUseCase(
    val videoRepository: DownloadRepository2,
    val exoDataSourceRepository: CacheDataSourceProvider
) {
    /**
     * Deletes the download of every id in list order, and an empty list does nothing.
     */
    suspend fun loadLicenses(ids: ArrayList<Long>) {
        for (i in ids) videoRepository.deleteVideo(i)
    }

    /**
     * Rewraps the downloaded count.
     */
    fun getDownloadedVideos(): Result<Long> = Result.Success(videoRepository.getDownloadedMusicCount().value)

    /**
     * A failure is returned as is, and on success each download is converted with toModel.
     */
    fun getVideos(): Result<List<ItemVideo.Cloud>> = when (val downloads = videoRepository.getAllDownloads()) {
        is Result.Success -> Result.Success(downloads.value.map { it.toModel() })
        is Result.Failure -> downloads
    }

    /**
     * Each call builds a fresh loader around this use case and runs it at once.
     */
    suspend fun loadManifest(manifestUri: Uri) = LoadDashManifest(this, manifestUri)()

    suspend fun loadLocalDashManifest(dataSourceFactory: DataSource.Factory, cache: Cache, manifestUri: Uri) =
        LoadLocalDashManifest(this, dataSourceFactory, cache, manifestUri)()

    /**
     * Records a finished download; the bitrates are the audio and video bitrates, in that order.
     */
    fun saveDownloadedVideo(
        video: CloudVideoEntity,
        quality: AudioQuality,
        fileSize: Long,
        downloadUrl: String,
        offlineLicense: String,
        audioBitrate: Long,
        videoBitrate: Long,
    ) = videoRepository.insertDownload(video, quality, fileSize, downloadUrl, offlineLicense, audioBitrate, videoBitrate)

    /**
     * Removes the download for this track id through the repository.
     */
    fun deleteDownloadedVideo(trackId: Long) = videoRepository.deleteVideo(trackId)

    /**
     * Stores the offline license obtained for a downloaded video in its download row, so later
     * offline playback finds it.
     */
    fun requestLicense(trackId: Long, offlineLicense: String) =
        videoRepository.updateDownloadPath(trackId, offlineLicense)
}
