package app.ui2

import app.event.Event

/**
 * fragmentのActivityを渡してダイアログ表示処理を呼び出す。
 *
 * @constructor
 *
 * @param target InStoreOfflineFeatureFragment
 * @param fragment InStoreOfflineFeatureFragment
 * @see InStoreOfflineFeatureFragment
 */
class ActivityDialogShower(
    private val target: InStoreOfflineFeatureFragment,
    private val fragment: InStoreOfflineFeatureFragment,
) : Function1<Event<Unit>?, Unit> {
    override fun invoke(p1: Event<Unit>?) {
        // The event is not inspected, so even a null event shows the dialog. requireActivity
        // throws if the fragment is not attached.
        target.showDialog(fragment.requireActivity())
    }
}
