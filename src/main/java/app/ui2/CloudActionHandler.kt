package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

class CloudActionHandler(
	val fragment: HistoryFragment,
	val item: HistoryFragment,
) : (Event<*>?) -> Unit {
	override fun invoke(menuItem: Event<*>?) {
		// Navigates for any event, null included.
		NavigationHelper.navigate(item)
	}
}
