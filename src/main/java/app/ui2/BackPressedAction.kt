package app.ui2

import app.media.VideoEvents

/**
 * The video played to its end (playbackTimeUpdated): the play buttons show their play icons, and
 * the next video of the list starts (playNext does nothing at the last one).
 */
class BackPressedAction(
    private val fragment: VideoPlayerFragment
) : (VideoEvents.PlaybackTimeUpdated.Param) -> Unit {
    override fun invoke(param: VideoEvents.PlaybackTimeUpdated.Param) {
        val viewModel = fragment.videoPlayerViewModel
        viewModel.updatePlaybackState(false)
        viewModel.playNext()
    }
}
