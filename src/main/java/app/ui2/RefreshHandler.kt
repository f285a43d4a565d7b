package app.ui2

import app.event.Event

class RefreshHandler(val fragment: AbstractCtxBottomSheet) : (Event<*>?) -> Unit {
	override fun invoke(eventValue: Event<*>?) {
		if (eventValue == null || eventValue.handled) return else eventValue.handled = true
		// Dismisses the sheet once for each new event.
		fragment.dismissSheet()
	}
}
