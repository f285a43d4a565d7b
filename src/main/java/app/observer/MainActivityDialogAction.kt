package app.observer

import app.dialog.SchemeNavigator
import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityDialogAction(val host: MainActivity, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // Runs once for each new event; the value is not read.
        SchemeNavigator.FragmentNavigationHelper.navigateToLogout(activity)
    }
}
