/*
 * Holds an action name as live data and an event without payload; actionEventLive is the same
 * event object.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory

open class ActionViewModel2(actionName: String) : ViewModel() {
    val actionNameLive = MutableLiveData(actionName)
    val actionEvent = EventFactory.create<Unit>()
    val actionEventLive = actionEvent
}
