package app.ui2

import app.event.Event

internal class VideoPlayerFullscreenListener(private val owner: VideoPlayerFragment) : (Event<Int>?) -> Unit {
    override fun invoke(event: Event<Int>?) {
        event?.let {
            // The requested rotation is applied, then the view is refreshed so it takes effect.
            val requestedRotation = it.content
            owner.exoPlayerView.setRequestedRotation(requestedRotation)
            owner.exoPlayerView.refresh()
        }
    }
}
