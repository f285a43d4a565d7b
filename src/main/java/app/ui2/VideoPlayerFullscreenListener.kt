package app.ui2

import app.event.Event

internal class VideoPlayerFullscreenListener(private val owner: VideoPlayerFragment) : (Event<Int>?) -> Unit {
    override fun invoke(event: Event<Int>?) {
        event?.let {
            // The player seeks to the requested position (playPrevious sends 0 to restart), then
            // the controls are shown again.
            val requestedRotation = it.contentIfNotHandled ?: return
            owner.exoPlayerView.seekTo(requestedRotation)
            owner.exoPlayerView.refresh()
        }
    }
}
