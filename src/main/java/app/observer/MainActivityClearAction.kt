package app.observer

import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityClearAction(val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Runs even for a null event.
        activity.openHome(null)
    }
}
