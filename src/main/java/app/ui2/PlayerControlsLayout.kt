package app.ui2

import app.media.VideoEvents

/**
 * Playback paused (playheadUpdated): the play buttons show their play icons again and the
 * progress shows the position it paused at.
 */
class PlayerControlsLayout(
    private val fragment: VideoPlayerFragment
) : (VideoEvents.PlayheadUpdated.Param) -> Unit {
    override fun invoke(param: VideoEvents.PlayheadUpdated.Param) {
        val viewModel = fragment.videoPlayerViewModel
        viewModel.updatePlaybackState(false)
        // -1 means there was no player to read the position from.
        if (param.playheadPosition >= 0) {
            viewModel.mutableProgressPosition.value = param.playheadPosition
        }
    }
}
