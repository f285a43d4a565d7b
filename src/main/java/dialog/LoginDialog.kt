package dialog

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogActions
import jp.alvono.recmusic.R

/**
 * Queues the login dialog: [login] runs on its login button, [close] on its close button.
 */
fun FragmentActivity.showLoginDialog(login: DialogInterface.OnClickListener, close: DialogInterface.OnClickListener) {
    BaseAlertDialog.LoginErrorDialog(
        this as AppCompatActivity,
        DialogButtonOption.PositiveOption(R.string.dialog_button_login, login),
        DialogButtonOption.NegativeOption(R.string.dialog_button_close, close),
        DialogActions.DialogHostFactory.dialogManager(this).dialogQueue,
    ).show()
}
