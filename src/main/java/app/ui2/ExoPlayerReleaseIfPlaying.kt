/*
 * Observer callback that detaches the fragment's player, but only while its view reports playback;
 * the event itself is never inspected.
 */
package app.ui2

import app.event.Event

internal class ExoPlayerReleaseIfPlaying(
    private val fragment: VideoPlayerFragment
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(event: Event<Any?>?) {
        if (fragment.exoPlayerView.isPlaying()) {
            fragment.detachPlayer()
        }
    }
}
