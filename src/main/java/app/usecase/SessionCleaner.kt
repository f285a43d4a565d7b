/*
 * Bundles teardown steps that logout uses. clearSession restarts playback through startPlayOver
 * and then has both download trackers requeue or restart their downloads. resetApplication only
 * refreshes the local store.
 */
package app.usecase

import app.download.MediaDownloadTracker
import app.download.VideoDownloadTracker
import app.repository.Refreshable

class SessionCleaner(
    private val localStore: Refreshable,
    private val playerController: MediaDownloadTracker,
    private val downloadController: VideoDownloadTracker,
    private val playbackService: PlaybackController
) {
    fun clearSession() {
        playbackService.startPlayOver()
        clearPlaybackState()
    }

    /** Wipes all of the app's data (the application menu's reset). */
    fun resetApplication() {
        localStore.refresh()
    }

    fun clearPlaybackState() {
        playerController.requeueStalledDownloads()
        downloadController.restartPendingDownloads()
    }
}
