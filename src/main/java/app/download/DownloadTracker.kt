/*
 * Keeps an in-memory map of ExoPlayer downloads, keyed by request ID, in step with a persistent
 * download index, and turns add, stop and remove requests into intents for one of eight download
 * services. DownloadManager callbacks update the map and index first, then dispatch to abstract
 * per-state hooks that subclasses implement. The service class is chosen from the download type
 * and the storage location setting, so internal and external storage use separate services. Map
 * writes happen on the calling thread while index writes are launched on the IO dispatcher, so the
 * map can briefly be ahead of the index.
 */
package app.download

import android.content.Context
import android.content.Intent
import logging.Logger
import app.result.Result.Failure
import app.result.Result.Success
import app.settings.StorageLocation
import app.usecase.RepositoryHolder
import app.usecase.SettingsUseCase2
import app.common.EventFactory.isActive
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.offline.WritableDownloadIndex
import com.google.android.exoplayer2.util.Util
import jp.alvono.recmusic.service.ExternalMediaDownloadService
import jp.alvono.recmusic.service.ExternalPriorityMediaDownloadService
import jp.alvono.recmusic.service.ExternalPriorityVideoDownloadService
import jp.alvono.recmusic.service.ExternalVideoDownloadService
import jp.alvono.recmusic.service.MediaDownloadService
import jp.alvono.recmusic.service.PriorityMediaDownloadService
import jp.alvono.recmusic.service.PriorityVideoDownloadService
import jp.alvono.recmusic.service.VideoDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Media download tracker.
 */
abstract class DownloadTracker(
    context: Context,
    val settingUseCase: SettingsUseCase2,
    val fileUseCase: RepositoryHolder,
    downloadIndex: DefaultDownloadIndex
) : DownloadManager.Listener, CoroutineScope {
    protected val applicationContext = context.applicationContext
    /**
     * Parent job of the index-write coroutines; nothing in this class cancels it.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Filled from the index at construction, then kept current by handleTrackedDownloadChanged and
     * handleTrackedDownloadRemoved; insertion order is kept.
     */
    val downloadsById = LinkedHashMap<String, Download>()
    /**
     * Holds the type each ID was first requested with; entries are set only when absent and never
     * removed here, so a later request of another type does not change it.
     */
    private val downloadTypes = LinkedHashMap<String, DownloadType>()
    val downloadIndexStore: WritableDownloadIndex = downloadIndex

    /**
     * Runs during construction, before subclass initializers; it works only because downloadsById
     * and downloadIndexStore are declared above this block and are already set.
     */
    init {
        loadTrackedDownloads()
    }

    override fun onInitialized(downloadManager: DownloadManager) = Unit

    override fun onIdle(downloadManager: DownloadManager) = Unit

    /**
     * The map is updated before any hook runs, so hooks see the new state. Stopped and failed
     * downloads are stored and then dropped at once, so isActive and isCompleted report false for
     * them afterwards; removing and restarting states only update the map.
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        handleTrackedDownloadChanged(download)

        when (download.state) {
            Download.STATE_QUEUED -> onDownloadQueued(download)
            Download.STATE_DOWNLOADING -> {
                // NOTE: If download is not retry downloading, execute the start download.
                if (download.contentLength == -1L) {
                    onDownloadStarted(download)
                }
            }
            Download.STATE_STOPPED -> {
                handleTrackedDownloadRemoved(download)
                onDownloadCanceled(download)
            }
            Download.STATE_COMPLETED -> onDownloadCompleted(download)
            Download.STATE_FAILED -> {
                handleTrackedDownloadRemoved(download)
                onDownloadFailed(download)
            }
        }
    }

    /**
     * The entry leaves the map and index before the subclass hook runs.
     */
    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        handleTrackedDownloadRemoved(download)
        onDownloadRemoved(download)
    }

    /**
     * Load tracked downloads from the download index.
     */
    fun loadTrackedDownloads(): Unit = try {
        // Cleared first so a reload replaces the map; if the query throws, the map keeps whatever
        // rows were read before the failure.
        downloadsById.clear()
        downloadIndexStore.getDownloads().use { cursor ->
            while (cursor.moveToNext()) {
                val download = cursor.download
                downloadsById[download.request.id] = download // NOTE: Key is music ID.
            }
        }
    } catch (e: IOException) {
        Logger.crashLogger.logError(e, "Failed to query downloads")
    }

    /**
     * Remove all downloads.
     */
    fun removeAllDownloads(downloadType: DownloadType) {
        // Reaches only the service matching this type and the current storage location, started
        // without foreground.
        applicationContext.startService(
            Intent(applicationContext, downloadType.convertService())
                .setAction(DownloadService.ACTION_REMOVE_ALL_DOWNLOADS)
                .putExtra(DownloadService.KEY_FOREGROUND, false)
        )
    }

    /**
     * Stop download.
     */
    fun stopDownload(downloadRequest: DownloadRequest, downloadType: DownloadType) {
        // The local entry is marked stopped with zero progress before the service acts, so
        // isActive turns false at once; the stop reason 1 matches the one sent in the intent.
        handleTrackedDownloadChanged(
            Download(
                downloadRequest,
                Download.STATE_STOPPED,
                0L,
                0L,
                0L,
                1,
                Download.FAILURE_REASON_NONE
            )
        )
        if (downloadTypes[downloadRequest.id] == null) {
            downloadTypes[downloadRequest.id] = downloadType
        }

        applicationContext.startService(
            Intent(applicationContext, downloadType.convertService())
                .setAction(DownloadService.ACTION_SET_STOP_REASON)
                .putExtra(DownloadService.KEY_FOREGROUND, false)
                .putExtra(DownloadService.KEY_CONTENT_ID, downloadRequest.id)
                .putExtra(DownloadService.KEY_STOP_REASON, 1)
        )
    }

    /**
     * Remove download.
     */
    fun removeDownload(id: String, downloadType: DownloadType) {
        // An ID absent from the map sends no intent at all.
        val download = downloadsById[id]
        if (download != null) {
            // NOTE: A running download of the same type is not removed.
            if (download.isActive() && downloadTypes[download.request.id] == downloadType) {
                return
            }
            // Example: an ID first queued as DOWNLOAD and still active is skipped for a DOWNLOAD
            // removal, but a DOWNLOAD_PRIORITY removal sends the intent to the priority service.
            applicationContext.startService(
                Intent(applicationContext, downloadType.convertService())
                    .setAction(DownloadService.ACTION_REMOVE_DOWNLOAD)
                    .putExtra(DownloadService.KEY_FOREGROUND, false)
                    .putExtra(DownloadService.KEY_CONTENT_ID, download.request.id)
            )
        }
    }

    /**
     * Download media.
     *
     * @param downloadRequest Download request.
     */
    fun addDownload(downloadRequest: DownloadRequest, downloadType: DownloadType) {
        val id = downloadRequest.id
        // NOTE: The file is already downloaded, does not be downloaded.
        if (isCompleted(id)) {
            return
        }

        // NOTE: If the music is being downloaded, and download type is equal to requested type, does not be downloaded.
        if (isActive(id) && downloadType == getDownloadType(id)) {
            return
        }

        // Recording the queued state locally makes a repeat call see the ID as active at once;
        // whether it then returns depends on getDownloadType.
        handleTrackedDownloadChanged(
            Download(
                downloadRequest,
                Download.STATE_QUEUED,
                0L,
                0L,
                0L,
                Download.STOP_REASON_NONE,
                Download.FAILURE_REASON_NONE
            )
        )
        if (downloadTypes[id] == null) {
            downloadTypes[id] = downloadType
        }

        // Only the two non-priority types are started as foreground services; the priority types
        // use a plain startService.
        val isForeground = downloadType in listOf(
            DownloadType.DOWNLOAD,
            DownloadType.DOWNLOAD_VIDEO
        )
        val intentHandler = Intent(applicationContext, downloadType.convertService())
            .setAction(DownloadService.ACTION_ADD_DOWNLOAD)
            .putExtra(DownloadService.KEY_FOREGROUND, isForeground)
            .putExtra(DownloadService.KEY_DOWNLOAD_REQUEST, downloadRequest)
            .putExtra(DownloadService.KEY_STOP_REASON, Download.STOP_REASON_NONE)
        if (isForeground) {
            Util.startForegroundService(applicationContext, intentHandler)
        } else {
            applicationContext.startService(intentHandler)
        }
    }

    /**
     * Return whether the download is completed.
     */
    fun isCompleted(id: String) = downloadsById[id]?.state == Download.STATE_COMPLETED

    /**
     * Return whether the download is active.
     */
    fun isActive(id: String): Boolean {
        // True for any state except failed and stopped, so queued, downloading, removing,
        // restarting and even completed entries all count as active.
        val download = downloadsById[id]
        return download != null && download.state !in listOf(
            Download.STATE_FAILED,
            Download.STATE_STOPPED
        )
    }

    /**
     * Set tracked download.
     */
    fun handleTrackedDownloadChanged(download: Download) {
        // Deduplicated by state only: a progress update with an unchanged state neither replaces
        // the map entry nor rewrites the index row.
        if (downloadsById[download.request.id]?.state == download.state) {
            return
        }

        downloadsById[download.request.id] = download // NOTE: Key is music ID.
        // The index write runs asynchronously on the tracker's job, so the caller returns before
        // it is persisted.
        launch(Dispatchers.IO) {
            downloadIndexStore.putDownload(download)
        }
    }

    /**
     * Remove tracked download.
     */
    fun handleTrackedDownloadRemoved(download: Download) {
        // The index row is removed only when the map held the ID; an ID present in the index but
        // not the map is left alone.
        if (downloadsById.remove(download.request.id) != null) {
            launch(Dispatchers.IO) {
                downloadIndexStore.removeDownload(download.request.id)
            }
        }
    }

    /**
     * Return storage location.
     *
     * @return Storage location.
     */
    fun storageLocation(): StorageLocation {
        // Any Failure result falls back to internal storage.
        val location = settingUseCase.getEqualizerSettings()
        return when (location) {
            is Success -> {
                location.value
            }
            is Failure -> StorageLocation.INTERNAL_STORAGE
        }
    }

    // NOTE: Following methods are implemented in download tracker subclasses.
    abstract fun getDownloadType(id: String): DownloadType

    /**
     * These hooks are called from onDownloadChanged and onDownloadRemoved after the map is
     * updated; getDownloadType is consulted by addDownload.
     */
    abstract fun onDownloadStarted(download: Download)

    abstract fun onDownloadRemoved(download: Download)

    abstract fun onDownloadCanceled(download: Download)

    abstract fun onDownloadQueued(download: Download)

    abstract fun onDownloadFailed(download: Download)

    abstract fun onDownloadCompleted(download: Download)

    /**
     * Return the download service class for the download type and the current storage location.
     */
    fun DownloadType.convertService(): Class<out DownloadService> {
        // The setting is read on every call, so intents for an existing download go to whichever
        // service matches the current location, not the one it was started with.
        val isInternalStorage = storageLocation() == StorageLocation.INTERNAL_STORAGE
        return when (this) {
            DownloadType.DOWNLOAD -> if (isInternalStorage) {
                MediaDownloadService::class.java
            } else {
                ExternalMediaDownloadService::class.java
            }

            DownloadType.DOWNLOAD_PRIORITY -> if (isInternalStorage) {
                PriorityMediaDownloadService::class.java
            } else {
                ExternalPriorityMediaDownloadService::class.java
            }

            DownloadType.DOWNLOAD_VIDEO -> if (isInternalStorage) {
                VideoDownloadService::class.java
            } else {
                ExternalVideoDownloadService::class.java
            }
            DownloadType.DOWNLOAD_VIDEO_PRIORITY -> if (isInternalStorage) {
                PriorityVideoDownloadService::class.java
            } else {
                ExternalPriorityVideoDownloadService::class.java
            }
        }
    }

    enum class DownloadType {
        DOWNLOAD,
        DOWNLOAD_PRIORITY,
        DOWNLOAD_VIDEO,
        DOWNLOAD_VIDEO_PRIORITY;
    }

    /**
     * Return whether the storage is available.
     *
     * @return [true] if the storage available
     *         [false] otherwise.
     */
    fun isStorageReady(): Boolean {
        // Internal storage is always treated as ready; otherwise readiness is whether external
        // storage is mounted.
        if (storageLocation() == StorageLocation.INTERNAL_STORAGE) {
            return true
        }

        return fileUseCase.repository.isExternalStorageMounted()
    }
}
