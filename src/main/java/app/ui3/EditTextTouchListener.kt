package app.ui3

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Clears the field when a touch is lifted on the clear icon that [ClearIconTextWatcher] shows at
 * its end; any other touch is left to the field.
 */
class EditTextTouchListener(private val editText: EditText) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false
        // Index 2 is the right (end) drawable, the one the watcher sets.
        val clearIcon = editText.compoundDrawables[2] ?: return false
        val iconStart = editText.width - editText.paddingRight - clearIcon.bounds.width()
        if (event.x < iconStart) return false
        editText.text.clear()
        return true
    }
}
