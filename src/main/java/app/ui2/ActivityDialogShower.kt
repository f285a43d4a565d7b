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
        // The event is not inspected, so even a null event shows the dialog. requireActivity
        // throws if the fragment is not attached.
        InStorePlayCloser.Dialog.show(fragment.requireActivity(), null)
    }
}
