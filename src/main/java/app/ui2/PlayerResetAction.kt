/*
 * Toggles repeat on the player view model on every call, whatever the event is, including null.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class PlayerResetAction(
    private val playerViewModel: PlayerViewModel
) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        playerViewModel.toggleRepeat()
    }
}
