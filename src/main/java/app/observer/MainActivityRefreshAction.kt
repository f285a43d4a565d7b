/*
 * Observer that closes the sheet fragment and opens the setting item screen once per unhandled
 * event.
 */
package app.observer

import app.event.Event
import app.ui2.SettingItemFragment
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityRefreshAction(val host: MainActivity, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        event ?: return
        // The sheet closes before the setting screen opens.
        MainActivity.dismissSheetFragment(activity)
        SettingItemFragment.Launcher.open(activity)
    }
}
