/*
 * Moves the player view model to the previous item on every call, whatever the event holds.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class PlayerActionHandler(private val model: PlayerViewModel) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val event = arg as Event<*>?
        model.skipToPrevious()
    }
}
