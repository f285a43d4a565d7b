package helpers

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R

/**
 * The confirmation the play-history edit screens show before deleting (their toolbar's complete
 * button).
 */
object DialogHelper {
    /** Asks whether to delete the play history: [positive] runs on "yes", [negative] on "no". */
    @JvmStatic
    fun showSingleChoice(
        activity: FragmentActivity,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
    ) {
        BaseAlertDialog.DeletePlayHistoryDialog(
            activity,
            DialogButtonOption.PositiveOption(R.string.dialog_button_yes, positive),
            DialogButtonOption.NegativeOption(R.string.dialog_button_no, negative)
        ).show()
    }
}
