/*
 * Toggles shuffle on the player view model for every event, null included, ignoring the payload.
 */
package app.ui2

import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class PlayerLambda(
    private val model: PlayerViewModel
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        model.toggleShuffle()
    }
}
