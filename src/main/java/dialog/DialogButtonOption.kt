package dialog

import android.content.DialogInterface
import androidx.annotation.StringRes

/**
 * A button of a [BaseAlertDialog]: its label and what a tap does. A null listener only dismisses.
 */
sealed class DialogButtonOption(
        @StringRes private val textRes: Int,
        private val listener: DialogInterface.OnClickListener?
) {
    fun text(): Int = textRes

    fun listener(): DialogInterface.OnClickListener? = listener

    class PositiveOption @JvmOverloads constructor(
            @StringRes textRes: Int,
            listener: DialogInterface.OnClickListener? = null
    ) : DialogButtonOption(textRes, listener)

    class NegativeOption @JvmOverloads constructor(
            @StringRes textRes: Int,
            listener: DialogInterface.OnClickListener? = null
    ) : DialogButtonOption(textRes, listener)
}
