/*
 * Posts a skip-next UI event, then skips to the next track through the media session if playback
 * is prepared and either playing or able to play.
 */
package app.ui2

import android.support.v4.media.session.PlaybackStateCompat
import app.analytics2.UiEvent
import app.event.Event
import app.viewmodel2.MiniPlayerViewModel
import logging.Logger
import kotlin.jvm.internal.Lambda

class SkipNextAction(
    val session: MiniPlayerViewModel
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    override fun invoke(value: Event<*>?) {
        val controls = session.mediaSessionConnection.transportControls
        // The UI event is posted on every call, before any state check; musicLive must hold a
        // track or the !! throws, and a missing position is sent as 0.
        session.mediaEventsView.value =
            Event(Triple(
                UiEvent.SKIP_NEXT_MUSIC,
                session.musicLive.value!!,
                session.positionLive.value ?: 0
            ))
        val current = session.mediaSessionConnection.playbackState.value
        // prepared: buffering, playing or paused
        val prepared = current != null && (current.state == PlaybackStateCompat.STATE_BUFFERING ||
                current.state == PlaybackStateCompat.STATE_PLAYING ||
                current.state == PlaybackStateCompat.STATE_PAUSED)
        if (prepared) {
            session.mediaSessionConnection.playbackState.value?.apply {
                // Buffering counts as playing only when the EXO_PLAYER_PLAYING extra is true.
                val playing = state == PlaybackStateCompat.STATE_PLAYING ||
                        (state == PlaybackStateCompat.STATE_BUFFERING && extras?.getBoolean("EXO_PLAYER_PLAYING") == true)
                // Example: a paused state whose actions include ACTION_PLAY_PAUSE but not
                // ACTION_PLAY is still playEnabled.
                val playEnabled = (actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                        ((actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && state == PlaybackStateCompat.STATE_PAUSED)
                // When neither holds, no skip is sent and only a log line is written.
                when {
                    playing -> controls.skipToNext()
                    playEnabled -> controls.skipToNext()
                    else -> Logger.log(
                        "Playable item clicked but neither play nor pause are enabled!")
                }
            }
        }
    }
}
