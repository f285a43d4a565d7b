package app.observer

import app.event.Event
import jp.alvono.recmusic.ui.activity.LaunchActivity

class LaunchActivityPermissionResultAction(val host: LaunchActivity, val activity: LaunchActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event ?: return
        // The event value must be an Int, or the cast throws.
        val value = event.value as Int
        host.dispatchDialog(activity, value)
    }
}
