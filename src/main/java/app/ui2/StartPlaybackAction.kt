/*
 * Asks the player view model to request an app review whenever a non-null event arrives, handled
 * or not.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class StartPlaybackAction(
    private val viewModel: PlayerViewModel,
    private val owner: ShareFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 as Event<*>? != null) {
            viewModel.requestAppReview(owner.requireActivity())
        }
    }
}
