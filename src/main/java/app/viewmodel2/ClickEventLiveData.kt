/*
 * Turns each view click into a fresh one-shot Event set as this LiveData's value.
 */
package app.viewmodel2

import android.view.View
import androidx.lifecycle.LiveData
import app.event.Event

class ClickEventLiveData : LiveData<Event<Unit>>(), View.OnClickListener {

    override fun onClick(v: View) {
        value = Event(Unit)
    }
}
