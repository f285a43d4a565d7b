/*
 * Observer that finishes and removes the LaunchActivity task.
 */
package app.observer

import app.event.Event
import jp.alvono.recmusic.ui.activity.LaunchActivity

class LaunchActivityFinishAction(val activity: LaunchActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The event is marked handled first, so a second delivery does nothing.
        if (event == null || event.handled) return else event.handled = true
        event ?: return
        activity.finishAndRemoveTask()
    }
}
