/*
 * Dismisses the loading dialog, allowing state loss, once per new event and skips null or handled
 * events.
 */
package app.ui2

import app.event.Event

class DismissDialogHandler(val dialog: LoadingDialogFragment) : (Event<*>?) -> Unit {
	override fun invoke(eventValue: Event<*>?) {
		if (eventValue == null || eventValue.handled) return else eventValue.handled = true
		dialog.dismissAllowingStateLoss()
	}
}
