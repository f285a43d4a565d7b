/*
 * Observer callback that leaves the gift list screen through NavigationHelper when a dismiss event
 * arrives.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

internal class SheetDismissAction(
    private val fragment: GiftListFragment,
    private val navigationFragment: GiftListFragment
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(type: Event<Any?>?) {
        // The flag is set before the pop, so a repeated delivery pops nothing more.
        if (type == null || type.handled) return else type.handled = true
        // Pops the screen once for each new event.
        NavigationHelper.pop(navigationFragment)
    }
}
