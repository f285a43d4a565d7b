package app.ui2

import app.event.Event
import dialog.BaseAlertDialog.ProfileEditCancelDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R

/**
 * Asks whether to discard the profile edits (the toolbar's cancel); OK leaves the screen through
 * [FragmentDismissListener], Cancel only closes the dialog.
 */
class ConfirmDialogAction(
    private val host: ProfileEditFragment,
    private val fragment: ProfileEditFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        ProfileEditCancelDialog(
            host.requireActivity(),
            DialogButtonOption.PositiveOption(R.string.dialog_button_ok, FragmentDismissListener(host, fragment)),
            DialogButtonOption.NegativeOption(R.string.dialog_button_cancel),
        ).show()
    }
}
