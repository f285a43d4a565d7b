/*
 * Shows a clear icon at the end of an EditText while it holds text and removes the icon once the
 * text is empty.
 */
package app.ui3

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import jp.alvono.recmusic.R

class ClearIconTextWatcher(private val editText: EditText) : TextWatcher {
    override fun afterTextChanged(text: Editable?) {
        val clearButtonRes = if (text != null && text.isNotEmpty()) {
            R.drawable.ic_clear_vector
        } else {
            // A resource ID of 0 leaves that drawable slot empty.
            0
        }
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, clearButtonRes, 0)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
