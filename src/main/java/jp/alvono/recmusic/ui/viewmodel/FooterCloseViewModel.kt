/*
 * Exposes a one-shot close event for a footer; closeEventLiveData is the same instance as
 * closeEvent.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

class FooterCloseViewModel : ViewModel() {

    val closeEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val closeEventLiveData = closeEvent
}
