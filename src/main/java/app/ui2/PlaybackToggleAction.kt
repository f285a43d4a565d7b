/*
 * Leaves full screen for any non-null event while the player view is in full screen; the event is
 * not marked handled.
 */
package app.ui2

import app.event.Event

class PlaybackToggleAction(private val fragment: VideoPlayerFragment) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val event = arg as Event<*>?
        event?.let {
            if (fragment.exoPlayerView.isFullScreen()) {
                fragment.detachPlayer()
            }
        }
    }
}
