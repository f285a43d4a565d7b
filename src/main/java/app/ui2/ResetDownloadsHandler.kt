/*
 * Runs when a video item completes. It sets the player's mute state to true, then restarts the
 * downloads the tracker lists as current after passing them through filterActive. Last, it resets
 * the stored video playlist to an empty string, the playlist position to -1 and the field id to an
 * empty string.
 */
package app.ui2

import kotlin.jvm.internal.Lambda
import app.media.VideoEvents
import app.common.EventFactory

class ResetDownloadsHandler(private val owner: VideoPlayerFragment) : Lambda<Unit>(1), (VideoEvents.ItemCompleted.Param) -> Unit {
    override fun invoke(param: VideoEvents.ItemCompleted.Param) {
        owner.videoPlayerViewModel.mutableMuteState.apply { value = true }
        owner.videoPlayerViewModel.downloaderUseCase.videoDownloadTracker.run {
            val currentDownloads = downloadManagerUseCase.service.getPriorityVideoIndex().currentDownloads
            restartDownloads(EventFactory.filterActive(null, currentDownloads))
        }
        owner.videoPlayerViewModel.playUseCase.run {
            favoriteRepository.setVideoPlaylist("")
            favoriteRepository.setVideoPlaylistPosition(-1L)
            favoriteRepository.setVideoFieldId("")
        }
    }
}
