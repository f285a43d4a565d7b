package dialog

import android.content.DialogInterface

/**
 * Told when a queued dialog closes, by any path (button, back key or dismiss()).
 */
fun interface DialogDismissCallback : DialogInterface.OnDismissListener
