package app.ui2

import app.event.Event

class DismissDialogHandler(val dialog: LoadingDialogFragment) : (Event<*>?) -> Unit {
	override fun invoke(eventValue: Event<*>?) {
		// Null events are ignored; dismissing allowing state loss avoids a crash once state is
		// saved.
		if (eventValue != null) {
			dialog.dismissAllowingStateLoss()
		}
	}
}
