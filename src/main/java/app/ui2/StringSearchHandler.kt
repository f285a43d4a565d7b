package app.ui2

import app.event.Event

/**
 * Navigates with the event's string; a null event or null string does nothing.
 */
internal class StringSearchHandler(private val first: NewsPopupFragment, private val second: NewsPopupFragment) : Function1<Event<String>?, Unit> {
    override fun invoke(p1: Event<String>?) {
        p1?.contentIfNotHandled?.let {
            first.openWebFragment(second, it, true)
        }
    }
}
