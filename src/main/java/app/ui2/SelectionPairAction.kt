package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * The event and its payload are ignored; each new event navigates once, using only the second
 * fragment.
 */
class SelectionPairAction(private val first: GiftDetailFragment, private val second: GiftDetailFragment) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigate(second)
    }
}
