/*
 * Shared dialog click listener that ignores every click.
 */
package app.ui2

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 処理なし
    }
}
