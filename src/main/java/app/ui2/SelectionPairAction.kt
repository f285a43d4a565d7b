package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * The event and its payload are ignored; any event, even null, navigates using only the second
 * fragment.
 */
class SelectionPairAction(private val first: GiftDetailFragment, private val second: GiftDetailFragment) : Function1<Event<*>?, Unit> {
    override fun invoke(p1: Event<*>?) {
        NavigationHelper.navigate(second)
    }
}
