/*
 * Calls the view model's toggleRepeat on every call, ignoring the event and whether it was
 * handled.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class PlayerCloseAction(
    private val viewModel: PlayerViewModel,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        viewModel.toggleRepeat()
    }
}
