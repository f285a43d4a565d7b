/*
 * Opens a web fragment for the string an unhandled event carries, through the first fragment,
 * passing the second fragment and true.
 */
package app.ui2

import app.event.Event

internal class StringSearchHandler(private val first: NewsPopupFragment, private val second: NewsPopupFragment) : Function1<Event<String>?, Unit> {
    override fun invoke(event: Event<String>?) {
        event?.contentIfNotHandled?.let {
            first.openWebFragment(second, it, true)
        }
    }
}
