/*
 * Observer that hands an event's Int value to the host's dispatchDialog once.
 */
package app.observer

import app.event.Event
import jp.alvono.recmusic.ui.activity.LaunchActivity

class LaunchActivityPermissionResultAction(val host: LaunchActivity, val activity: LaunchActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event ?: return
        // A null or already taken value returns early; a non-Int value throws ClassCastException.
        val value = event.contentIfNotHandled as Int? ?: return
        host.dispatchDialog(activity, value)
    }
}
