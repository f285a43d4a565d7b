package dialog

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The rows of a [ChoiceDialog]: single-choice rows labelled by each item's toString().
 */
class ChoiceAdapter<S : ChoiceAdapter.ChoiceItem>(context: Context) :
    ArrayAdapter<S>(context, android.R.layout.select_dialog_singlechoice) {

    /** A row; a row that is not [enabled] shows but cannot be chosen. */
    abstract class ChoiceItem(val enabled: Boolean) {
        abstract override fun toString(): String
    }

    override fun areAllItemsEnabled(): Boolean = false

    override fun isEnabled(position: Int): Boolean = getItem(position)?.enabled ?: false
}
