/*
 * Serves as both a ValueProvider and a DownloaderUseCase. createValue reads an int from
 * FragmentTarget4's current value, isEnabled always returns true and shutdown does nothing. The
 * companion holds two separate shared instances, a settable slot for this package's ImageLoader,
 * and a static helper that shows the play-history deletion dialog.
 */
package app.common

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.core.FlagRegistry
import app.core.ValueProvider
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import app.flow.collect.DownloaderUseCase
import jp.alvono.recmusic.R
import kotlin.coroutines.Continuation
import media.util.FragmentTarget4

class DialogProvider : ValueProvider, DownloaderUseCase {
    companion object {
        @JvmField
        var imageLoader: ImageLoader? = null

        @JvmField
        val INSTANCE: DialogProvider = DialogProvider()

        @JvmField
        val ALTERNATE_INSTANCE: DialogProvider = DialogProvider()

        @JvmField
        val EMPTY_CONTINUATIONS: Array<Continuation<*>> = arrayOf()

        /**
         * listener runs on the yes button and listener2 on the no button.
         */
        @JvmStatic
        fun showYesNoDialog(activity: FragmentActivity, listener: DialogInterface.OnClickListener, listener2: DialogInterface.OnClickListener) {
            BaseAlertDialog.DeletePlayHistoryDialog(
                activity,
                DialogButtonOption.PositiveOption(R.string.dialog_button_yes, listener),
                DialogButtonOption.NegativeOption(R.string.dialog_button_no, listener2)
            ).show()
        }
    }

    override fun createValue(): Any {
        val flags = FlagRegistry.flags
        // toInt() keeps only the low 32 bits of the long, so a value outside the Int range wraps
        // instead of failing.
        return FragmentTarget4.INSTANCE.current().longValue().toInt()
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun shutdown() {
    }
}
