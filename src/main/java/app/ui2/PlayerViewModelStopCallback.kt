/*
 * Toggles play and pause on PlayerViewModel on every call, since the event is never read.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class PlayerViewModelStopCallback(
    private val playerViewModel: PlayerViewModel
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        playerViewModel.togglePlayPause()
    }
}
