package app.tracking

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R

/**
 * The dialogs around the storage (media) permission request: the explanation shown before the
 * system prompt, and the one shown after the user denied it.
 */
object PermissionRequester {

    /** Explains the permission; [positive] goes on to the request. */
    @JvmStatic
    fun request(activity: FragmentActivity, positive: DialogInterface.OnClickListener) {
        BaseAlertDialog.StoragePermissionRationaleDialog(
            activity,
            DialogButtonOption.PositiveOption(R.string.dialog_button_confirm, positive)
        ).show()
    }

    /** The permission was denied: [positive] leads to the settings or a new request, [negative] closes. */
    @JvmStatic
    fun requestWithFallback(
        activity: FragmentActivity,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener
    ) {
        BaseAlertDialog.StoragePermissionDeniedDialog(
            activity,
            DialogButtonOption.PositiveOption(R.string.dialog_button_setting, positive),
            DialogButtonOption.NegativeOption(R.string.dialog_button_close, negative)
        ).show()
    }
}
