package app.usecase

import app.download.CheckAndAddQueueDownloadCoroutine
import app.download.DownloadTracker.DownloadType
import app.download.MediaDownloadTracker
import app.download.VideoDownloadTracker
import app.repository.DownloadRepository
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.Download
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import app.download.addPriorityDownload
import app.download.enqueuePriorityDownloads
import jp.alvono.recmusic.model.ItemVideo

/**
 * 楽曲・動画のダウンロード(キャッシュ)を扱うユースケース
 */
class DownloadUseCase(
    val repository: DownloadRepository,
    val downloadTracker: MediaDownloadTracker,
    val databaseProvider: DatabaseProvider,
    val videoDownloadTracker: VideoDownloadTracker
) {

    /**
     * 完了リスナの登録
     */
    fun addDownloadListener(listener: MediaDownloadTracker.CompletionListener) {
        downloadTracker.completionListeners.add(listener)
    }

    /**
     * 完了リスナの解除
     */
    fun removeDownloadListener(listener: MediaDownloadTracker.CompletionListener) {
        downloadTracker.completionListeners.remove(listener)
    }

    /**
     * 削除リスナの登録
     */
    fun addProgressListener(listener: MediaDownloadTracker.RemovalListener) {
        downloadTracker.removalListeners.add(listener)
    }

    /**
     * 削除リスナの解除
     */
    fun removeProgressListener(listener: MediaDownloadTracker.RemovalListener) {
        downloadTracker.removalListeners.remove(listener)
    }

    /**
     * The tracker keys downloads by the track id as a string.
     */
    fun containsDownload(trackId: Long): Boolean =
        downloadTracker.trackedDownloads.containsKey(trackId.toString())

    /**
     * True when the download index holds the track as completed.
     */
    fun isDownloaded(trackId: String): Boolean = downloadTracker.isCompleted(trackId)

    /** Re-reads the stored downloads of both trackers (after the storage came back). */
    fun refreshDownloaderRepository() {
        downloadTracker.reloadTrackedDownloads()
        videoDownloadTracker.restoreTrackedDownloads()
    }

    /** The completed music downloads. */
    fun fetchDownloadedTracks(): List<Download> = downloadTracker.loadAllDownloadRecords()

    /** The completed video downloads. */
    fun fetchDownloadedVideos(): List<Download> = videoDownloadTracker.queryCompletedDownloads()

    /** Forgets the music tracker's downloads (the storage holding them is gone). */
    fun clearDownloader() {
        downloadTracker.reset()
    }

    /** Forgets the video tracker's downloads. */
    fun clearVideoDownloader() {
        videoDownloadTracker.reset()
    }

    /**
     * Percent downloaded of the track's current download, as the tracker reports it to its
     * listeners; 0 when the track is not downloading or its percentage is not known yet.
     */
    fun getDownloadProgress(trackId: Long): Float {
        val id = trackId.toString()
        val download = downloadTracker.getAllCurrentDownloads().firstOrNull { it.request.id == id }
            ?: return 0f
        return if (download.percentDownloaded < 0) 0f else download.percentDownloaded
    }

    /**
     * Caches the videos ahead of playback as priority downloads at the video download quality,
     * enqueued in list order.
     */
    fun cachePriorityVideos(videos: List<ItemVideo.Cloud>) {
        val tracker = videoDownloadTracker
        videos.forEach { tracker.trackedDownloads[it.trackId.toString()] = Pair(it, tracker.getVideoQuality()) }
        tracker.launch {
            tracker.enqueuePriorityDownloads(videos.map { async { tracker.addPriorityDownload(it.trackId.toString()) } })
        }
    }

    companion object {
        /**
         * Queues every cloud track of the list on the tracker's scope; other items are skipped.
         */
        @JvmStatic
        fun startDownloads(useCase: DownloadUseCase, items: List<ItemMusic>) {
            val clouds = items.filterIsInstance<ItemMusic.Cloud>()
            val tracker = useCase.downloadTracker
            tracker.launch {
                CheckAndAddQueueDownloadCoroutine(clouds, tracker, DownloadType.DOWNLOAD).run()
            }
        }
    }
}
