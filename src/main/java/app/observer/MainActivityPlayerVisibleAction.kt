/*
 * Observer that restores the window layout while the sheet is expanding. The event is ignored,
 * including null or already handled ones.
 */
package app.observer

import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class MainActivityPlayerVisibleAction(val viewModel: MainActivityForPlayerViewModel, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null value counts as not expanding.
        if (viewModel.isSheetExpanding.value == true) {
            activity.restoreWindowLayout()
        }
    }
}
