package app.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import dialog.ChoiceDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

/**
 * The settings screen's choice of what to cache while playing (cacheType 1 music, 2 video), with
 * OK and cancel buttons; callers choose only the listeners.
 */
object DialogHelper {
    @JvmStatic
    fun showSettingDialog(
        activity: FragmentActivity,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener,
        cacheType: Int,
        viewModel: SettingItemViewModel,
    ) = ChoiceDialog.CacheSaveDialog(
        activity,
        DialogButtonOption.PositiveOption(R.string.dialog_button_ok, okListener),
        DialogButtonOption.NegativeOption(R.string.dialog_button_cancel, cancelListener),
        cacheType,
        viewModel,
    ).show()
}
