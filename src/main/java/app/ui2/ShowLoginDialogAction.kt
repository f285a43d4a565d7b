/*
 * Opens the login dialog once for each event, marking the event handled first.
 */
package app.ui2

import dialog.showLoginDialog
import app.event.Event
import kotlin.jvm.internal.Lambda
import app.ui2.DialogButtonListener2 as DialogButtonAction

class ShowLoginDialogAction(val owner: SettingItemFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // This throws if the fragment is detached.
        owner.requireActivity().showLoginDialog(
            LoginAction(owner),
            DialogButtonAction(1)
        )
    }
}
