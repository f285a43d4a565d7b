package app.ui2

import app.event.Event

class RefreshHandler(val fragment: AbstractCtxBottomSheet) : (Event<*>?) -> Unit {
	override fun invoke(eventValue: Event<*>?) {
		// Dismisses the sheet for any event, null included.
		fragment.dismissSheet()
	}
}
