package app.observer

import app.dialog.DialogActions
import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity

/**
 * The dialog queue asks the main view model to show a dialog; the activity shows the one for the
 * code.
 */
class MainActivityShowDialogAction(val host: DialogActions, val activity: MainActivity) : (Event<Int>?) -> Unit {
    override fun invoke(event: Event<Int>?) {
        val code = event?.contentIfNotHandled ?: return
        host.dispatchDialog(activity, code)
    }
}
