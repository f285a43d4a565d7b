package app.ui2

import app.event.Event
import app.util.ActivityLauncher

/**
 * Closes the keyboard once for each new event; the payload is unused.
 */
class ActivityHandler(private val fragment: SearchHistoryFragment) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        event?.contentIfNotHandled?.let {
            ActivityLauncher.launch(fragment.requireActivity())
        }
    }
}
