/*
 * Observer that opens the FAQ web page, built from the API host and "/faq", and then finishes the
 * LaunchActivity task. It acts once per unhandled event.
 */
package app.observer

import app.dialog.SchemeNavigator
import app.event.Event
import app.net.ApiHostResolver
import jp.alvono.recmusic.ui.activity.LaunchActivity

class LaunchActivityFaqAction(val host: LaunchActivity, val activity: LaunchActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        val context = activity.applicationContext
        SchemeNavigator.FragmentNavigationHelper.openWebView(host, activity, ApiHostResolver.buildWebUrl(context, "/faq"), 12)
        // This runs right after openWebView returns, so the launch task closes behind the web
        // page.
        host.finishAndRemoveTask()
    }
}
