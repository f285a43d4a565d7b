package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * The toolbar's back arrow on the "about service" menu: leaves the screen like the back key does.
 */
class ToolbarEventAction(
    private val fragment: MenuFragment,
    private val host: MenuFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.popBackStack(host)
    }
}
