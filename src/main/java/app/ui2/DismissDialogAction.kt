package app.ui2

import app.event.Event

/**
 * Closes the web popup once for each new event, whatever it holds.
 */
class DismissDialogAction(
    private val dialog: WebPopupFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // The state-loss variant still dismisses after the state has been saved, where a plain
        // dismiss would throw.
        dialog.dismissAllowingStateLoss()
    }
}
