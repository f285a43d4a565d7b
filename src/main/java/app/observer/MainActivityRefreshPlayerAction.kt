package app.observer

import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityRefreshPlayerAction(val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // Runs once for each new event. Playback is stopped before the player state is cleared.
        activity.playerViewModel.stopPlayer()
        activity.playerViewModel.playerStopped()
    }
}
