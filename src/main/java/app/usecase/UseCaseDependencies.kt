package app.usecase

import app.download.DownloadTracker.DownloadType
import app.download.VideoDownloadTracker
import app.download.addDownloadRequest
import app.repository.DownloadRepository
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.launch

/**
 * Holds a download repository and a download tracker for use cases: the video download use case.
 */
class UseCaseDependencies(
    val repository: DownloadRepository,
    val preferences: VideoDownloadTracker,
) {
    fun isDownloadedVideo(trackId: String): Boolean = preferences.isCompleted(trackId)

    /**
     * Tracks the video with the current video quality and enqueues its download, unless the
     * tracker refuses it (already tracked or downloaded, no storage, no usable network).
     */
    fun startDownload(cloud: ItemVideo.Cloud) {
        val downloadType = DownloadType.DOWNLOAD_VIDEO
        if (!preferences.canStartDownload(cloud, downloadType)) {
            return
        }
        val trackId = cloud.trackId.toString()
        preferences.trackedDownloads[trackId] = Pair(cloud, preferences.getVideoQuality())
        preferences.launch { preferences.addDownloadRequest(trackId, downloadType) }
    }

    fun addDownloadCompletedListener(listener: VideoDownloadTracker.DownloadCompletedListener) {
        preferences.completedListeners.add(listener)
    }

    fun removeDownloadCompletedListener(listener: VideoDownloadTracker.DownloadCompletedListener) {
        preferences.completedListeners.remove(listener)
    }

    fun addDownloadRemovedListener(listener: VideoDownloadTracker.DownloadRemovedListener) {
        preferences.removedListeners.add(listener)
    }

    fun removeDownloadRemovedListener(listener: VideoDownloadTracker.DownloadRemovedListener) {
        preferences.removedListeners.remove(listener)
    }
}
