/*
 * Builds and shows the sort-order choice dialog with OK and Cancel buttons, passing the preset and
 * HeaderSortOrderViewModel through unchanged. The caller supplies both click listeners, and the
 * expression body returns whatever show() returns.
 */
package app.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import dialog.ChoiceDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import app.viewmodel2.HeaderSortOrderViewModel

object ConfirmDialogActions {
    @JvmStatic
    fun showOkCancelDialog(
        activity: FragmentActivity,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener,
        type: ChoiceDialog.SortOrderDialog.SortOrderPreset,
        viewModel: HeaderSortOrderViewModel,
    ) = ChoiceDialog.SortOrderDialog(
        activity,
        DialogButtonOption.PositiveOption(R.string.dialog_button_ok, okListener),
        DialogButtonOption.NegativeOption(R.string.dialog_button_cancel, cancelListener),
        type,
        viewModel,
    ).show()
}
