package app.ui2

import app.media.VideoEvents

/**
 * A seek request moves the shown progress to the requested position at once, before the player
 * reports it.
 */
class PlaybackStateAction(
    private val fragment: VideoPlayerFragment
) : (VideoEvents.SeekRequested.Param) -> Unit {
    override fun invoke(param: VideoEvents.SeekRequested.Param) {
        fragment.videoPlayerViewModel.mutableProgressPosition.value = maxOf(param.seekPosition, 0)
    }
}
