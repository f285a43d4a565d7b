/*
 * Observer callback that shows the in-store play closer dialog over the fragment's activity, once
 * per event, when the home view model's shopItems value is true.
 */
package app.ui2

import app.dialog.InStorePlayCloser
import app.event.Event
import app.viewmodel2.HomeViewModel

internal class ConnectionDialogShowAction(
    private val viewModel: HomeViewModel,
    private val homeFragment: HomeFragment,
    private val fragment: HomeFragment
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(event: Event<Any?>?) {
        // The flag is set before the check, so a repeated delivery shows no second dialog.
        if (event == null || event.handled) return else event.handled = true
        // A null or false shopItems value shows nothing.
        if (viewModel.shopItems.value == true) {
            InStorePlayCloser.Dialog.show(
                fragment.requireActivity(),
                null,
            )
        }
    }
}
