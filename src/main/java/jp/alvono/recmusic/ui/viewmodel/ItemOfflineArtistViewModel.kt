/*
 * Holds one event stream for an offline artist row, carrying the artist as a String.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

class ItemOfflineArtistViewModel : ViewModel() {

    val _artistEvent = EventFactory.create<String>()
    val artistEvent: LiveData<Event<String>> = _artistEvent

}
