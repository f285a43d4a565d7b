/*
 * Observer that closes the sheet fragment and opens the FAQ web page once per unhandled event.
 * Unlike the launch variant, it leaves the activity running.
 */
package app.observer

import app.dialog.SchemeNavigator
import app.event.Event
import app.net.ApiHostResolver
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityFaqAction(val host: MainActivity, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // The sheet is dismissed before the web view opens.
        MainActivity.dismissSheetFragment(activity)
        val context = activity.applicationContext
        SchemeNavigator.FragmentNavigationHelper.openWebView(host, activity, ApiHostResolver.buildWebUrl(context, "/faq"), 12)
    }
}
