/*
 * Observer that closes the sheet fragment and opens the system date settings screen once per
 * unhandled event.
 */
package app.observer

import android.content.Intent
import android.provider.Settings
import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityOpenDateSettingsAction(val host: MainActivity, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        event ?: return
        MainActivity.dismissSheetFragment(activity)
        // The intent carries only an action, so the system picks the settings activity;
        // startActivity throws ActivityNotFoundException if none matches.
        val intent = Intent().also {
            it.action = Settings.ACTION_DATE_SETTINGS
        }
        activity.startActivity(intent)
    }
}
