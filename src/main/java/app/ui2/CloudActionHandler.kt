/*
 * Marks each new event handled and then navigates through NavigationHelper with the
 * HistoryFragment, ignoring null or already handled events.
 */
package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

class CloudActionHandler(
	val fragment: HistoryFragment,
	val item: HistoryFragment,
) : (Event<*>?) -> Unit {
	override fun invoke(menuItem: Event<*>?) {
		if (menuItem == null || menuItem.handled) return else menuItem.handled = true
		// Navigates once for each new event.
		NavigationHelper.navigate(item)
	}
}
