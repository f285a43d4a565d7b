package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

internal class SheetDismissAction(
    private val fragment: GiftListFragment,
    private val navigationFragment: GiftListFragment
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(type: Event<Any?>?) {
        // Pops the screen for any event, including null.
        NavigationHelper.pop(navigationFragment)
    }
}
