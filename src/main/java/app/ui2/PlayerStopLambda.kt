/*
 * Consumes an event once: a handled event is ignored; otherwise it is marked, detachPlayer runs if
 * the player is playing, and the video fragment is dismissed with animation.
 */
package app.ui2

import app.event.Event
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class PlayerStopLambda(private val fragment: VideoPlayerFragment) : Lambda<Unit>(1), Function1<Event<*>, Unit> {

    override fun invoke(event: Event<*>) {
        if (event.handled) return else event.handled = true
        with(fragment) {
            if (exoPlayerView.isPlaying()) {
                detachPlayer()
            }
            VideoPlayerFragment.FragmentDismisser.dismissWithAnimation(requireActivity())
        }
    }
}
