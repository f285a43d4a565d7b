package app.ui2

import kotlin.jvm.internal.Lambda
import app.media.VideoEvents
import app.common.EventFactory

class ResetDownloadsHandler(private val owner: VideoPlayerFragment) : Lambda<Unit>(1), (VideoEvents.ItemCompleted.Param) -> Unit {
    override fun invoke(it: VideoEvents.ItemCompleted.Param) {
        // Marks the reset first, then restarts the priority downloads.
        owner.viewModel().downloadsReset.apply { value = true }
        owner.viewModel().downloads.tracker.run {
            val currentDownloads = appContext.Settings.priorityDownloadManager.currentDownloads
            restartDownloads(EventFactory.filterActive(null, currentDownloads))
        }
        owner.viewModel().player.run {
            // Empty id, title and a -1 position clear the stored playing video.
            favoriteRepository.setPlayingVideoId("")
            favoriteRepository.setPlayingPosition(-1L)
            favoriteRepository.setPlayingVideoTitle("")
        }
    }
}
