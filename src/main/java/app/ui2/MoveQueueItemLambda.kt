/*
 * Handles a queue move event by reading an unhandled pair of from and to indexes. When the media
 * session has a playback state that is neither none nor stopped, it sends "exo_move_window" with
 * both indexes in a bundle. A null event, an already taken event or a null playback state does
 * nothing.
 */
package app.ui2

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import app.event.Event
import kotlin.Function1
import kotlin.Pair

class MoveQueueItemLambda(val playerFragment: ShareFragment) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        // Both values are narrowed with toInt, so the pair (2L, 5L) moves index 2 to index 5.
        val position = event?.contentIfNotHandled as Pair<Number, Number>? ?: return
        val model = playerFragment.playerActivityViewModel
        val fromIndex = position.first.toInt()
        val toIndex = position.second.toInt()
        val playbackState = model.mediaSessionConnection.playbackState.value as PlaybackStateCompat?
        if (playbackState != null) {
            val state = playbackState.state
            // The queue can only be reordered while a playback session exists
            if (state != PlaybackStateCompat.STATE_NONE && state != PlaybackStateCompat.STATE_STOPPED) {
                val connection = model.mediaSessionConnection
                val bundle = Bundle()
                bundle.putInt("from_index", fromIndex)
                bundle.putInt("to_index", toIndex)
                // The result callback ignores its arguments, so no outcome is reported.
                connection.sendCommand("exo_move_window", bundle) { _, _ -> }
            }
        }
    }
}
