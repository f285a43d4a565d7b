/*
 * Turns back-key releases on a view into one-shot Event values, so that observers see each press
 * once.
 */
package app.viewmodel2

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.LiveData
import app.event.Event

class BackKeyListenerLiveData : LiveData<Event<Unit>>(), View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the release of the back key is consumed; key-down and other keys return false for
        // normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            value = Event(Unit)
            return true
        }
        return false
    }
}
