/*
 * Holds one-shot edit and delete events and an enabled state for a playlist-editing header.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

open class HeaderEditPlaylistViewModel : ViewModel() {

    val editEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val editEventLiveData: MutableLiveData<Event<Unit>> = editEvent

    val deleteEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val deleteEventLiveData = deleteEvent

    /**
     * This class adds no sources and sets no value, so it emits nothing until a source is added or
     * a value is set.
     */
    val enabledState = MediatorLiveData<Boolean>()
    val enabledStateLiveData = enabledState
}
