/*
 * Joins a video DAO, a pickup API client and a data source provider to store downloaded videos and
 * load DASH manifests. Most methods pass straight to the DAO, turning a null result into
 * Result.Failure with a "Video not found" message. pickupVideos calls the API and passes the
 * downloaded list to toPickupVideoList, and the two manifest loaders build a data source over
 * either a cache or a plain URL source before parsing with DashUtil.
 */
package app.repository

import android.net.Uri
import app.album.VideoDao
import app.db.entity.CloudVideoEntity
import app.db.entity.CloudVideoView
import app.db.entity.DownloadedVideoInfo
import app.settings.AudioQuality
import com.google.android.exoplayer2.upstream.cache.Cache
import jp.alvono.recmusic.data.api.PickupClient
import jp.alvono.recmusic.data.api.response.PickupResponse
import jp.alvono.recmusic.data.api.response.toPickupVideoList
import jp.alvono.recmusic.model.ItemVideo
import app.mapping.toModel
import com.google.android.exoplayer2.source.dash.DashUtil
import app.result.Result

class VideoRepositoryImpl(
    private val pickupClient: PickupClient,
    private val videoDao: VideoDao,
    private val exoDataSourceRepository : CacheDataSourceProvider,
) : DownloadRepository2 {

    override fun insertDownload(
        video: CloudVideoEntity,
        quality: AudioQuality,
        fileSize: Long,
        downloadUrl: String,
        offlineLicense: String,
        downloadedVideoBitrate: Long,
        cacheUpdateDate: Long
    ) {
        videoDao.insertDownloadedVideo(
            video,
            quality,
            fileSize,
            downloadUrl,
            offlineLicense,
            downloadedVideoBitrate,
            cacheUpdateDate
        )
    }

    override fun updateDownloadPath(trackId: Long, offlineLicense: String) {
        videoDao.updateOfflineLicense(trackId, offlineLicense)
    }

    override fun getVideoCloud(trackId: Long): Result<ItemVideo.Cloud> {
        val downloadedVideo = videoDao.getByTrackId(trackId)
        return downloadedVideo?.let { Result.Success(it.toModel()) } ?: Result.Failure(IllegalStateException("Video not found"))
    }

    override fun getDownloadedMusic(): Result<List<CloudVideoView>> {
        return videoDao.getAllDownloaded()?.let { Result.Success(it) } ?: Result.Failure(IllegalStateException("Video not found"))
    }

    override fun searchDownloadedMusic(artistName: String): Result<List<CloudVideoView>> {
        return videoDao.getDownloadedByArtistName(artistName)?.let { Result.Success(it) } ?: Result.Failure(IllegalStateException("Video not found"))
    }
    
    /**
     * Does not remove the row: it sets a date on it to the current time in milliseconds through
     * updateDate; deleteVideo is the call that deletes.
     */
    override fun deleteDownload(id: Long) {
        videoDao.updateDate(id, System.currentTimeMillis())
    }

    override fun getDownloadedMusicCount(): Result.Success<Long> {
        // Null and negative totals from getTotalFileSize both come back as 0, so this always
        // succeeds; for example -5 gives 0 and 1200 gives 1200.
        return Result.Success(videoDao.getTotalFileSize()?.let { if (it < 0) 0L else it } ?: 0L)
    }

    override fun getDownloadStatus(): Result.Success<List<Long>> {
        // Keeps only the trackId of each row, in the order the DAO query returns them.
        return Result.Success(videoDao.getDownloadedOrderByCacheUpdate().map { it.trackId })
    }

    override fun loadLocalDashManifest(
        upstreamDataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory,
        cache: Cache,
        uri: Uri
    ): com.google.android.exoplayer2.source.dash.manifest.DashManifest {
        // The data source is built over the given cache and upstream factory, so manifest reads go
        // through that cache; errors from DashUtil are not caught here, unlike in
        // loadDashManifest.
        return exoDataSourceRepository.createCacheDataSource(upstreamDataSourceFactory , cache).createDataSource().let {
            DashUtil.loadManifest(it, uri)
        }
    }

    override fun getAllDownloads(): Result<List<CloudVideoView>> {
        return videoDao.getDownloadedOrderByCacheUpdate()?.let { Result.Success(it) } ?: Result.Failure(IllegalStateException("Video not found"))
    }

    override fun deleteVideo(deletedTrackId: Long) {
        videoDao.deleteDownloaded(deletedTrackId)
    }

    override fun saveDownloadList(items: ArrayList<CloudVideoEntity>) {
        videoDao.insertAll(items)
    }

    override fun getDownloadedVideoList(): List<DownloadedVideoInfo> {
        return videoDao.getDownloaded()
    }

    override suspend fun pickupVideos(): Result<List<ItemVideo.Cloud>> {
        val response = pickupClient.getPickupVideoList()
        // Read before the response is checked, so the DAO is queried even when the API call fails.
        val previouslyDownloadedVideos = getDownloadedVideoList()
        return when(response){
            is Result.Success -> {
                // The cast requires the success payload to be a PickupVideoResponse; any other
                // type throws ClassCastException.
                Result.Success((response.data as PickupResponse.PickupVideoResponse).toPickupVideoList(previouslyDownloadedVideos))
            }
            is Result.Failure -> {
                response
            }
        }
    }

    override fun loadDashManifest(uri: Uri): Result<com.google.android.exoplayer2.source.dash.manifest.DashManifest> {
        return try {
            // Built with a null argument and cast to DataSource.Factory; an exception from the
            // cast, the network or the parse becomes Result.Failure.
            val urlDataSource = (exoDataSourceRepository.createUrlDataSource(null) as com.google.android.exoplayer2.upstream.DataSource.Factory).createDataSource()
            Result.Success(DashUtil.loadManifest(urlDataSource, uri))
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override fun clearDownloads() {
        videoDao.deleteAllDownloaded()
    }
}
