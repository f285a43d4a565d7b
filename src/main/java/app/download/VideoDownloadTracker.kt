/*
 * Coordinates DRM-protected DASH video downloads across two download indexes, a normal one and a
 * priority one, and keeps a cache-size limit in force. A caller checks a track with
 * canStartDownload, and startVideoDownload then turns an id already present in trackedDownloads
 * into a request: it fetches the license and manifest, estimates size, checks storage, prepares a
 * DownloadHelper and loads an offline license. Download-manager callbacks read the same map, save
 * or drop entries, and notify the three listener sets on Dispatchers.Default. pendingTrackIds
 * holds track IDs whose removal has been requested until onDownloadRemoved clears them. After each
 * completed download the cache limit is checked again, which can evict older downloads.
 */
package app.download

import android.content.Context
import android.net.Uri
import android.os.Handler
import logging.Logger
import dialog.DialogManager
import app.exo.awaitPrepare
import app.result.Result
import app.net.DashBitrateEstimator
import app.settings.AudioQuality
import app.settings.CacheSize
import app.usecase.DownloadDirectoryHolder
import app.usecase.UseCaseHolder
import app.usecase.ExoDataSourceHolder
import app.usecase.OnetimeUseCase
import app.usecase.RepositoryHolder
import app.usecase.SettingsUseCase2
import app.usecase.VideoUseCase
import app.common.EventFactory
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import jp.alvono.recmusic.RecMusicApplication
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.VideoDrmInfo
import jp.alvono.recmusic.model.toRoomEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

class VideoDownloadTracker(
    context: Context,
    downloadIndex: DefaultDownloadIndex,
    settingUseCase: SettingsUseCase2,
    fileUseCase: RepositoryHolder,
    val downloadManagerUseCase: UseCaseHolder,
    val onetimeUseCase: OnetimeUseCase,
    val videoUseCase: VideoUseCase,
    val exoDataSourceUseCase: ExoDataSourceHolder,
    val downloadDirectoryUseCase: DownloadDirectoryHolder
) : DownloadTracker(context, settingUseCase, fileUseCase, downloadIndex) {

    val checkLimit = 100L
    val notifier by lazy {
        DialogManager(context)
    }
    val connectivityHelper =
        (context.applicationContext as RecMusicApplication).connectivityHelper
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the tracker, so
     * sizeCheckRunnable runs on that thread.
     */
    val handler = Handler()
    val sizeCheckRunnable = VideoTrackerUpdater(this)
    /**
     * Guards sizeCheckRunnable so it is posted at most once while downloads run; onDownloadStarted
     * sets it and cancelSizeCheck clears it.
     */
    var sizeCheckScheduled = false
    val isOptimizing = AtomicBoolean()
    val listeners = CopyOnWriteArraySet<VideoDownloadListener>()
    val completedListeners = CopyOnWriteArraySet<DownloadCompletedListener>()
    val removedListeners = CopyOnWriteArraySet<DownloadRemovedListener>()
    /**
     * Keyed by the request id, which is the track ID as a string; each value pairs the item with
     * the quality used to estimate its bitrates and size. An entry's presence is what lets the
     * callbacks below act on a download.
     */
    val trackedDownloads = ConcurrentHashMap<String, Pair<ItemVideo.Cloud, AudioQuality>>()

    /** Forgets every tracked download, as after the download indexes were cleared. */
    fun reset() {
        trackedDownloads.clear()
    }

    // 削除処理中のトラックID
    val pendingTrackIds = CopyOnWriteArraySet<Long>()

    /**
     * 追跡中のトラックからダウンロードリクエストを作成します。
     * 作成できない場合は null を返します。
     */
    suspend fun startVideoDownload(
        id: String,
        downloadType: DownloadType
    ): Pair<DownloadRequest, DownloadType>? {
        // Returns null for any id that was not placed in trackedDownloads beforehand; every later
        // failure path also removes the entry, so a failed id has to be tracked again before a
        // retry.
        val cloud = trackedDownloads[id]?.first ?: return null
        val audioQuality = trackedDownloads[id]?.second ?: return null
        val riverLicense = onetimeUseCase.videoInfoDynamic(cloud.onetimeUrl)
        val license = when (riverLicense) {
            is Result.Success -> riverLicense.value
            is Result.Failure -> {
                trackedDownloads.remove(id)
                return null
            }
        }
        // The license server is stored in settings before the manifest is loaded, so it is already
        // written even when a later step fails.
        settingUseCase.repository.setDrmLicenseServer(license.licenseServer)
        val dashManifestUri = Uri.parse(license.stream)
        val riverManifest =
            videoUseCase.loadManifest(dashManifestUri)
        val manifest = when (riverManifest) {
            is Result.Success -> riverManifest.value
            is Result.Failure -> {
                // A manifest failure shows a notice and drops the entry from trackedDownloads,
                // like the other failure paths.
                trackedDownloads.remove(id)
                notifier.show(107)
                return null
            }
        }
        // Argument 1 yields the audio cap and 2 the video cap; both become track-selector limits
        // in createDownloadHelper and are later saved with the completed download.
        val audioBitrate =
            DashBitrateEstimator.estimateBitrate(manifest, audioQuality, 1)
        val videoBitrate =
            DashBitrateEstimator.estimateBitrate(manifest, audioQuality, 2)
        val estimateSize =
            DashBitrateEstimator.estimateFileSize(manifest, audioQuality)
        if (!checkAvailableStorage(estimateSize)) {
            trackedDownloads.remove(id)
            // Priority downloads fail silently here, as they do in canStartDownload and
            // onDownloadStarted.
            if (downloadType == DownloadType.DOWNLOAD_VIDEO_PRIORITY) {
                // 通知しない
            } else {
                notifier.show(402)
            }
            return null
        }
        val downloadHelper =
            createDownloadHelper(license, audioBitrate, videoBitrate)
        // The finally block releases the helper on every exit after it is created, including the
        // early null returns below.
        try {
            val preparedHelper = when (val prepareResult = downloadHelper.awaitPrepare()) {
                is Result.Success -> prepareResult.value
                is Result.Failure -> {
                    trackedDownloads.remove(id)
                    return null
                }
            }
            // The offline license is loaded on the IO dispatcher, and a null license aborts the
            // request.
            val offlineLicense = withContext(Dispatchers.IO) {
                OfflineLicenseLoader(this@VideoDownloadTracker, license, preparedHelper).loadOfflineLicense()
            }
            if (offlineLicense == null) {
                trackedDownloads.remove(id)
                return null
            }
            // Writes stream URL, license and bitrates onto the tracked item;
            // onDownloadCompleted reads them back from it when saving.
            trackedDownloads[id]?.first?.let { item ->
                item.downloadUrl = license.stream
                item.offlineLicense = offlineLicense
                item.downloadedAudioBitrate = audioBitrate.toLong()
                item.downloadedVideoBitrate = videoBitrate.toLong()
            }
            // The video title becomes the request data; restartDownloads decodes it again as
            // UTF-8.
            val request = downloadHelper.getDownloadRequest(
                id,
                cloud.videoTitle.toByteArray()
            )
            return Pair(request, downloadType)
        } finally {
            downloadHelper.release()
        }
    }

    /**
     * ダウンロード済みの動画を、指定サイズを超えるまで削除します。
     */
    suspend fun evictOldestDownloads(
        expectSize: Long
    ) {
        val downloadedVideos = videoUseCase.getVideos()
        if (downloadedVideos is Result.Success) {
            var eviction = 0L
            for (cloud in downloadedVideos.value) {
                // Once the running total passes expectSize, the remaining items are skipped. With
                // expectSize 1000 and items of 600 each, two are removed (total 1200). With
                // expectSize 1200, a third is also removed, because 1200 is not greater than 1200.
                if (eviction > expectSize) {
                    continue
                }
                // Removal is only requested here; addTrackedItem returns false for items not in
                // the completed index or already pending, and their size is then not counted toward
                // eviction.
                if (addTrackedItem(cloud)) {
                    eviction += cloud.downloadedFileSize
                }
            }
        }
    }

    /**
     * Does nothing unless a check is scheduled, so it can be called after every callback that
     * empties trackedDownloads.
     */
    fun cancelSizeCheck() {
        if (sizeCheckScheduled) {
            sizeCheckScheduled = false
            handler.removeCallbacks(sizeCheckRunnable)
        }
    }

    fun restartPendingDownloads() {
        // Only the downloads that EventFactory.filterActive keeps are resubmitted, priority
        // downloads first, in the order given by currentDownloads.
        val currentDownloads = EventFactory.filterActive(null, currentDownloads())
        if (currentDownloads.isEmpty()) {
            return
        }
        restartDownloads(currentDownloads)
    }

    fun restartDownloads(downloads: ArrayList<Download>) {
        for (download in downloads) {
            val id = download.request.id
            val name = String(download.request.data, Charsets.UTF_8)
            val manifestUri: Uri = download.request.uri
            // Ids that are no longer active are skipped rather than added again.
            if (!isActive(id)) {
                continue
            }
            val dashType = MimeTypes.APPLICATION_MPD
            // The request is rebuilt with the same id, URI and title bytes, but as MPD with no
            // stream keys, and added to the index that getDownloadType reports for the id.
            val downloadRequest = DownloadRequest.Builder(id, manifestUri)
                .setMimeType(dashType)
                .setStreamKeys(emptyList())
                .setData(name.toByteArray())
                .build()
            addDownload(downloadRequest, getDownloadType(id))
        }
    }

    /**
     * ダウンロード済みのトラックを削除対象に登録し、削除を開始します。
     */
    fun addTrackedItem(itemVideo: ItemVideo.Cloud): Boolean {
        val key = itemVideo.trackId.toString()
        if (!isCompleted(key)) {
            return false
        }
        val downloadTrackId = itemVideo.trackId
        // A track already pending removal is not removed twice; pendingTrackIds is cleared in
        // onDownloadRemoved.
        if (pendingTrackIds.contains(downloadTrackId)) {
            return false
        }
        pendingTrackIds.add(itemVideo.trackId)
        removeDownload(key, getDownloadType(key))
        return true
    }

    /**
     * Free disk space is checked first; the cache-limit check, which reads stored sizes, runs only
     * if the free-space check passes.
     */
    suspend fun checkAvailableStorage(estimateSize: Long): Boolean {
        if (!hasEnoughFreeSpace(estimateSize)) {
            return false
        }
        return !isUpperLimitOver(estimateSize)
    }

    /**
     * Checks run in this order: already tracked, already completed, already active with the same
     * type, storage, network, Wi-Fi policy. An active download of the other type passes. Only the
     * last three checks show a notice, and never for priority downloads.
     */
    fun canStartDownload(cloud: ItemVideo.Cloud, downloadType: DownloadType): Boolean {
        val id = cloud.trackId.toString()
        val trackId = cloud.trackId
        if (trackedDownloads.containsKey(trackId.toString())) {
            return false
        }
        if (isCompleted(id)) {
            return false
        }
        if (isActive(id) && downloadType == getDownloadType(id)) {
            return false
        }
        if (!isStorageReady()) {
            if (downloadType != DownloadType.DOWNLOAD_VIDEO_PRIORITY) {
                notifier.show(404)
            }
            return false
        }
        if (!connectivityHelper.hasValidNetwork()) {
            if (downloadType != DownloadType.DOWNLOAD_VIDEO_PRIORITY) {
                notifier.show(1)
            }
            return false
        }
        if (!connectionStatus()) {
            if (downloadType != DownloadType.DOWNLOAD_VIDEO_PRIORITY) {
                notifier.show(401)
            }
            return false
        }
        return true
    }

    /**
     * Wi-Fi 接続中、または Wi-Fi 限定ダウンロードが無効な場合に true を返します。
     */
    fun connectionStatus(): Boolean {
        // On Wi-Fi, the setting is never read.
        if (connectivityHelper.hasWifi()) {
            return true
        }
        // The Boolean from getPlayedSeconds is used as the Wi-Fi-only flag; if it cannot be read,
        // the flag is taken as false, so downloading is allowed on any network.
        val wifiOnly = when (val result = settingUseCase.getPlayedSeconds()) {
            is Result.Success -> {
                Logger.debug(result.toString())
                result.value
            }
            is Result.Failure -> false
        }
        return !wifiOnly
    }

    /**
     * Runs on the Main dispatcher. The factory from exoDataSourceUseCase must be an
     * HttpDataSource.Factory, or the cast below throws ClassCastException.
     */
    suspend fun createDownloadHelper(
        license: VideoDrmInfo,
        audioBitrate: Int,
        videoBitrate: Int
    ): DownloadHelper = withContext(Dispatchers.Main) {
        val manifestDataSourceFactory =
            exoDataSourceUseCase.factory(null)
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(license.stream))
            .setMimeType(MimeTypes.APPLICATION_MPD)
            .build()
        // Forcing the highest supported bitrate under both caps selects the best tracks whose
        // bitrate stays within the estimated limits.
        val parameters = DefaultTrackSelector.ParametersBuilder(applicationContext)
            .setForceHighestSupportedBitrate(true)
            .setMaxAudioBitrate(audioBitrate)
            .setMaxVideoBitrate(videoBitrate)
            .build()
        val renderersFactory = DefaultRenderersFactory(applicationContext)
        // With forceDefaultLicenseUrl set to true, the license server from VideoDrmInfo is used
        // even when the media names its own.
        val drmCallback = HttpMediaDrmCallback(
            license.licenseServer,
            true,
            manifestDataSourceFactory as HttpDataSource.Factory
        )
        // The atpToken is sent as the customdata header on each key request.
        drmCallback.setKeyRequestProperty("customdata", license.atpToken)
        val drmSessionManager = DefaultDrmSessionManager.Builder().build(drmCallback)
        DownloadHelper.forMediaItem(
            mediaItem,
            parameters,
            renderersFactory,
            manifestDataSourceFactory,
            drmSessionManager
        )
    }

    suspend fun getCacheSizeLimit(): Long {
        val cacheSizeStorage = settingUseCase.repository.videoCacheSize
        // The setting maps to gigabytes and is then converted to bytes, for example SIZE_4GB
        // becomes 4 × 1024³ = 4,294,967,296.
        return when (cacheSizeStorage.value) {
            CacheSize.SIZE_1GB -> 1L
            CacheSize.SIZE_2GB -> 2L
            CacheSize.SIZE_4GB -> 4L
            CacheSize.SIZE_8GB -> 8L
            CacheSize.SIZE_16GB -> 16L
            CacheSize.SIZE_32GB -> 32L
            CacheSize.SIZE_64GB -> 64L
        } * 1024 * 1024 * 1024L
    }

    suspend fun fetchCurrentDownloadedSize(): Long {
        val downloadedVideos = withContext(Dispatchers.IO) {
            videoUseCase.getDownloadedVideos()
        }
        // A failed lookup counts as 0 bytes, so isUpperLimitOver then compares the estimate alone
        // against the limit.
        return when (downloadedVideos) {
            is Result.Success -> downloadedVideos.value
            is Result.Failure -> 0L
        }
    }

    fun queryCompletedDownloads(): ArrayList<Download> {
        val totalList = ArrayList<Download>()
        // Completed downloads from the normal index come first, then those from the priority
        // index; use closes each cursor even if reading fails.
        downloadManagerUseCase.service.getVideoIndex().downloadIndex
            .getDownloads(Download.STATE_COMPLETED).use { cursor ->
                while (cursor.moveToNext()) {
                    totalList.add(cursor.download)
                }
            }
        downloadManagerUseCase.service.getPriorityVideoIndex().downloadIndex
            .getDownloads(Download.STATE_COMPLETED).use { cursor ->
                while (cursor.moveToNext()) {
                    totalList.add(cursor.download)
                }
            }
        return totalList
    }

    fun currentDownloads(): List<Download> {
        val downloads = this.downloadManagerUseCase.service.getVideoIndex().currentDownloads
        val priorityDownloads =
            this.downloadManagerUseCase.service.getPriorityVideoIndex().currentDownloads
        // Priority downloads are placed ahead of normal ones in the returned list.
        return priorityDownloads + downloads
    }

    fun getVideoQuality(): AudioQuality {
        // Falls back to QUALITY_NORMAL when the setting cannot be read.
        return when (val result = settingUseCase.getSoundSettings()) {
            is Result.Success -> {
                Logger.debug(result.toString())
                result.value
            }
            is Result.Failure -> return AudioQuality.QUALITY_NORMAL
        }
    }

    fun hasEnoughFreeSpace(estimateSize: Long): Boolean {
        val cacheSaveLocation = storageLocation()
        val available =
            downloadDirectoryUseCase.downloadDirectoryRepository.getFreeSpace(cacheSaveLocation)
        // 300MB の空き容量を残す
        if (available - estimateSize <= 300 * 1024 * 1024) {
            Logger.warn("not enough free space. : ${available}B")
            return false
        }
        return true
    }

    suspend fun isUpperLimitOver(estimateSize: Long): Boolean {
        // A negative estimate never counts as over the limit.
        if (estimateSize < 0) {
            return false
        }
        // The limit counts the bytes already downloaded plus the new estimate: 3.5 GB stored plus
        // a 0.6 GB estimate exceeds a 4 GB setting.
        val calculateSize = estimateSize + fetchCurrentDownloadedSize()
        return calculateSize > getCacheSizeLimit()
    }

    fun optimizeVideoCacheSize() {
        // Only one optimisation runs at a time; the flag is checked and set atomically here, so
        // only one of two calls made before it starts passes this check.
        if (!isOptimizing.compareAndSet(false, true)) {
            return
        }
        launch {
            isOptimizing.set(true)
            val currentDownloadedSize = fetchCurrentDownloadedSize()
            val limit = getCacheSizeLimit()
            // Only the excess is requested for eviction, for example 5 GB stored against a 4 GB
            // limit asks for 1 GB.
            if (currentDownloadedSize > limit) {
                evictOldestDownloads(currentDownloadedSize - limit)
            }
        }.invokeOnCompletion {
            isOptimizing.set(false)
        }
    }

    fun restoreTrackedDownloads() {
        val completedDownloads = queryCompletedDownloads()
        // Ids that do not parse as Long are dropped. The parsed IDs are marked pending so that
        // addTrackedItem will not request their removal again before onDownloadRemoved runs.
        val trackIds = completedDownloads.mapNotNull { download -> download.request.id.toLongOrNull() }.toList()
        if (trackIds.isNotEmpty()) {
            pendingTrackIds.addAll(trackIds)
            // Every DOWNLOAD_VIDEO download is removed, but only when at least one completed
            // download with a numeric id exists.
            removeAllDownloads(DownloadType.DOWNLOAD_VIDEO)
        }
    }

    override fun getDownloadType(id: String): DownloadType {
        // Presence in the priority index alone decides the type; any id not found there, even one
        // not in the normal index, is treated as DOWNLOAD_VIDEO.
        val foundItem = downloadManagerUseCase.service.getPriorityVideoIndex().downloadIndex.getDownload(id)
        return if (foundItem != null) {
            DownloadType.DOWNLOAD_VIDEO_PRIORITY
        } else {
            DownloadType.DOWNLOAD_VIDEO
        }
    }

    override fun onDownloadCanceled(download: Download) {
        val id = download.request.id
        // Callbacks for ids not in trackedDownloads are ignored; the pair is captured before the
        // entry is removed, so listeners still receive the item.
        trackedDownloads[id]?.let { pair ->
            launch {
                trackedDownloads.remove(id)
                if (trackedDownloads.isEmpty()) {
                    cancelSizeCheck()
                }
                withContext(Dispatchers.Default) {
                    for (listener in listeners) {
                        listener.onDownloadCanceled(pair.first)
                    }
                }
            }
        }
    }

    override fun onDownloadCompleted(download: Download) {
        val id = download.request.id
        trackedDownloads[id]?.let { pair ->
            launch {
                val cloud = pair.first
                val quality = pair.second
                // The download URL, offline license and bitrates were written onto this same item
                // by startVideoDownload before the request was returned.
                videoUseCase.saveDownloadedVideo(
                    cloud.toRoomEntity(),
                    quality,
                    download.bytesDownloaded,
                    cloud.downloadUrl,
                    cloud.offlineLicense,
                    cloud.downloadedAudioBitrate,
                    cloud.downloadedVideoBitrate
                )
                cloud.isDownloaded = true
                cloud.downloadedFileSize = download.bytesDownloaded
                trackedDownloads.remove(id)
                if (trackedDownloads.isEmpty()) {
                    cancelSizeCheck()
                }
                withContext(Dispatchers.Default) {
                    for (listener in completedListeners) {
                        listener.onDownloadCompleted(cloud)
                    }
                }
                // Each completion triggers a cache-limit pass, which may evict older downloads
                // through addTrackedItem.
                optimizeVideoCacheSize()
            }
        }
    }

    override fun onDownloadFailed(download: Download) {
        val id = download.request.id
        // The entry is dropped inside the coroutine, so until that runs, canStartDownload still
        // treats the id as tracked.
        trackedDownloads[id]?.let { pair ->
            launch {
                trackedDownloads.remove(id)
                if (trackedDownloads.isEmpty()) {
                    cancelSizeCheck()
                }
                withContext(Dispatchers.Default) {
                    for (listener in listeners) {
                        listener.onDownloadFailed(pair.first)
                    }
                }
            }
        }
    }

    override fun onDownloadQueued(download: Download) {
        // Only notifies listeners; the entry stays tracked.
        trackedDownloads[download.request.id]?.let { pair ->
            launch(Dispatchers.Default) {
                for (listener in listeners) {
                    listener.onDownloadQueued(pair.first)
                }
            }
        }
    }

    override fun onDownloadStarted(download: Download) {
        trackedDownloads[download.request.id]?.let { pair ->
            val id = pair.first.trackId.toString()
            launch {
                // The request URI is the manifest URI, so the size is estimated again from the
                // live manifest using the stored quality.
                val riverManifest = videoUseCase.loadManifest(download.request.uri)
                val manifest = when (riverManifest) {
                    is Result.Success -> riverManifest.value
                    is Result.Failure -> {
                        notifier.show(107)
                        return@launch
                    }
                }
                val estimateSize = DashBitrateEstimator.estimateFileSize(manifest, pair.second)
                // When any recheck fails, pending downloads are resubmitted and a notice is shown
                // unless the download is priority. The entry stays in trackedDownloads and
                // listeners are not told the download started.
                if (!isStorageReady()) {
                    restartPendingDownloads()
                    if (getDownloadType(id) != DownloadType.DOWNLOAD_VIDEO_PRIORITY) {
                        notifier.show(404)
                    }
                    return@launch
                }
                if (!hasEnoughFreeSpace(estimateSize)) {
                    restartPendingDownloads()
                    if (getDownloadType(id) != DownloadType.DOWNLOAD_VIDEO_PRIORITY) {
                        notifier.show(402)
                    }
                    return@launch
                }
                if (isUpperLimitOver(estimateSize)) {
                    restartPendingDownloads()
                    if (getDownloadType(id) != DownloadType.DOWNLOAD_VIDEO_PRIORITY) {
                        notifier.show(402)
                    }
                    return@launch
                }
                if (!connectionStatus()) {
                    restartPendingDownloads()
                    if (getDownloadType(id) != DownloadType.DOWNLOAD_VIDEO_PRIORITY) {
                        notifier.show(401)
                    }
                    return@launch
                }
                // The flag is set before the post, so later starts do not post the runnable again
                // while it is scheduled.
                if (!sizeCheckScheduled) {
                    sizeCheckScheduled = true
                    launch {
                        handler.post(sizeCheckRunnable)
                    }
                }
                withContext(Dispatchers.Default) {
                    for (listener in listeners) {
                        listener.onDownloadStarted(pair.first)
                    }
                }
            }
        }
    }

    override fun onDownloadRemoved(download: Download) {
        // Ids that are not numeric are ignored, so their listeners are not notified.
        val trackId = download.request.id.toLongOrNull() ?: return
        launch {
            videoUseCase.deleteDownloadedVideo(trackId)
            // Clearing the pending mark after the stored record is deleted lets addTrackedItem
            // accept the same track again later.
            pendingTrackIds.remove(trackId)
            withContext(Dispatchers.Default) {
                for (listener in removedListeners) {
                    listener.onDownloadRemoved(trackId)
                }
            }
        }
    }

    /**
     * Callbacks run on Dispatchers.Default, not on the main thread, so implementations must switch
     * threads before touching UI.
     */
    interface VideoDownloadListener {
        fun onDownloadCanceled(cloud: ItemVideo.Cloud)

        fun onDownloadProgress(cloud: ItemVideo.Cloud, progress: Float)

        fun onDownloadFailed(cloud: ItemVideo.Cloud)

        fun onDownloadStarted(cloud: ItemVideo.Cloud)

        fun onDownloadQueued(cloud: ItemVideo.Cloud)
    }

    interface DownloadCompletedListener {
        fun onDownloadCompleted(cloud: ItemVideo.Cloud)
    }

    interface DownloadRemovedListener {
        fun onDownloadRemoved(trackId: Long)
    }
}
