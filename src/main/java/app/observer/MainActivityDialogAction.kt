package app.observer

import app.dialog.SchemeNavigator
import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityDialogAction(val host: MainActivity, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Runs for every event, including null, since the value is not read.
        SchemeNavigator.FragmentNavigationHelper.navigateToLogout(activity)
    }
}
