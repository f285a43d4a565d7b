/*
 * Toggles shuffle on every call; the event is never read, even when null or handled.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class PlayerReloadObserver(
    private val viewModel: PlayerViewModel
) : (Event<*>?) -> Unit {

    override fun invoke(isRepeat: Event<*>?) {
        viewModel.toggleShuffle()
    }
}
