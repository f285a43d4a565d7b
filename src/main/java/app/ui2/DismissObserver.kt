/*
 * Leaves the info list screen when an event arrives, marking the event handled first so a second
 * delivery does nothing.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class DismissObserver(
    private val owner: InfoListFragment,
    private val fragment: InfoListFragment
) : (Event<Any>?) -> Unit {

    /**
     * Each new event leaves the screen once.
     */
    override fun invoke(event: Event<Any>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.goBack(fragment)
    }
}
