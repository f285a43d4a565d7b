/*
 * Toggles play and pause on every call, whatever event it receives, even null.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class PlayerRefreshHandler(private val model: PlayerViewModel) : Function1<Event<Unit>?, Unit> {
    override fun invoke(event: Event<Unit>?) {
        model.togglePlayPause()
    }
}
