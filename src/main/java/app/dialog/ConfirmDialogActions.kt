package app.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import dialog.ChoiceDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import o6.ha_2
import o6.ia_2
import app.flow.collect.r0_2
import viewmodel.HeaderSortOrderViewModel

/**
 * Positive and negative button texts are fixed to OK and cancel; callers choose only the
 * listeners.
 */
object ConfirmDialogActions : r0_2 {
    @JvmStatic
    fun showSortOrderDialog(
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

    override fun a(): Any? {
        // Returns ia_2.b() after casting ha_2.v.u.a(); a value of any other type throws
        // ClassCastException.
        return (ha_2.v.u.a() as ia_2).b()
    }
}
