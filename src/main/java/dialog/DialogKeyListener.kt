package dialog

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Keeps the search key from closing a dialog; every other key is handled as usual.
 */
class DialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_SEARCH
}
