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
    override fun invoke(p1: Event<Unit>?) {
        if (p1 == null || p1.handled) return else p1.handled = true
        // Each new event shows the dialog once. requireActivity
        // throws if the fragment is not attached.
        InStorePlayCloser.Dialog.show(fragment.requireActivity(), null)
    }
}
