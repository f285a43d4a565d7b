/*
 * Skips the player to the next track on every event, null included, without reading or consuming
 * the event's content.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class PlayerEventObserver(private val playerViewModel: PlayerViewModel) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        playerViewModel.skipToNext()
    }
}
