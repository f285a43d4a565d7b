/*
 * Hides the soft keyboard from the fragment's activity when an editor event carries the search IME
 * action or an Enter key press.
 */
package app.ui2

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.event.Event
import app.util.ActivityLauncher
import kotlin.jvm.internal.Lambda

internal class KeyboardSubmitHandler(private val searchFragment: SearchFragment) :
    Lambda<Unit>(1), (Event<Triple<View, Int, KeyEvent?>>?) -> Unit {
    override fun invoke(event: Event<Triple<View, Int, KeyEvent?>>?) {
        // A null event or one already taken is ignored.
        event?.contentIfNotHandled?.let { (v, acitonId, keyEvent) ->
            if (acitonId == EditorInfo.IME_ACTION_SEARCH
                || keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                ActivityLauncher.hideKeyboard(searchFragment.requireActivity(), v)
            }
        }
    }
}
