package app.ui2

import app.event.Event

/**
 * Closes the web popup whatever the event holds, including null.
 */
class DismissDialogAction(
    private val dialog: WebPopupFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The state-loss variant still dismisses after the state has been saved, where a plain
        // dismiss would throw.
        dialog.dismissAllowingStateLoss()
    }
}
