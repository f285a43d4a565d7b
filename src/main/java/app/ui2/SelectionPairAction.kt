package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * The event and its payload are ignored; each new event navigates once, using only the second
 * fragment.
 */
class SelectionPairAction(private val first: GiftDetailFragment, private val second: GiftDetailFragment) : Function1<Event<*>?, Unit> {
    override fun invoke(p1: Event<*>?) {
        if (p1 == null || p1.handled) return else p1.handled = true
        NavigationHelper.navigate(second)
    }
}
