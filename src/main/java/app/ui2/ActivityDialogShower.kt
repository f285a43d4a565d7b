package app.ui2

import app.dialog.InStorePlayCloser
import app.event.Event

/**
 * fragmentのActivityを渡してダイアログ表示処理を呼び出す。
 *
 * @constructor
 *
 * @param target InStorePlayUsingFragment
 * @param fragment InStorePlayUsingFragment
 * @see InStorePlayUsingFragment
 */
class ActivityDialogShower(
    private val target: InStorePlayUsingFragment,
    private val fragment: InStorePlayUsingFragment,
) : Function1<Event<Unit>?, Unit> {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        // Each new event shows the dialog once. requireActivity
        // throws if the fragment is not attached.
        InStorePlayCloser.Dialog.show(fragment.requireActivity(), null)
    }
}
