package app.ui2

import app.event.Event
import app.util.ActivityLauncher

/**
 * Closes the keyboard for any non-null event; the payload is unused.
 */
class ActivityHandler(private val fragment: SearchHistoryFragment) : Function1<Event<*>?, Unit> {
    override fun invoke(p1: Event<*>?) {
        p1?.let {
            ActivityLauncher.launch(fragment.requireActivity())
        }
    }
}
