/*
 * Observer that stops the player and marks it stopped on every call, including null or repeated
 * events.
 */
package app.observer

import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityRefreshPlayerAction(val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The stop request comes before the stopped state is recorded.
        activity.playerViewModel.stopPlayer()
        activity.playerViewModel.playerStopped()
    }
}
