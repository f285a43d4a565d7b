package app.ui2

import app.event.Event
import dialog.DialogButtonOption
import dialog.BaseAlertDialog.LogoutDialog
import jp.alvono.recmusic.R

class ConfirmDialogAction2(private val dialogFragment: SettingItemFragment) : (Event<*>?) -> Unit by h@{
    if (it == null || it.handled) return@h else it.handled = true
    /**
     * The yes button acts through this fragment; no does nothing beyond closing the dialog.
     */
    val yesListener = ActionDialogClickListener(dialogFragment, 1)
    val noListener = NoOpClickListener3(4)
    val dialog = LogoutDialog(
        activity = dialogFragment.requireActivity(),
        positive = DialogButtonOption.PositiveOption(R.string.dialog_button_yes, yesListener),
        negative = DialogButtonOption.NegativeOption(R.string.dialog_button_no, noListener)
    )
    /**
     * Shown once for each new event, so a rebuilt view does not show it again.
     */
    dialog.show()
}
