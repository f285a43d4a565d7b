package app.ui2

import android.support.v4.media.session.PlaybackStateCompat
import app.event.Event
import app.viewmodel2.MiniPlayerViewModel

/**
 * The mini player's play/stop button: pauses a playing (or still-playing buffering) session, else
 * plays, as the full player's togglePlayPause does.
 */
class PlayPauseAction(
    val session: MiniPlayerViewModel
) : (Event<*>?) -> Unit {
    override fun invoke(value: Event<*>?) {
        val controls = session.mediaSessionConnection.transportControls
        val state = session.mediaSessionConnection.playbackState.value ?: return
        val playing = state.state == PlaybackStateCompat.STATE_PLAYING ||
                (state.state == PlaybackStateCompat.STATE_BUFFERING && state.extras?.getBoolean("EXO_PLAYER_PLAYING") == true)
        if (playing) controls.pause() else controls.play()
    }
}
