/*
 * Exposes a sync-library event as read-only LiveData over a private backing event.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

class HeaderSyncLibraryViewModel : ViewModel() {
    private val _syncEvent = EventFactory.create<Unit>()
    val syncEventView: LiveData<Event<Unit>>
        get() = _syncEvent
}
