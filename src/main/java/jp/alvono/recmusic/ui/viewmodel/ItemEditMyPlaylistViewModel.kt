/*
 * Exposes one stream of ItemMyPlaylist events for an editable playlist row. _myPlaylistEvent is
 * public, so callers can post into it directly while observers read myPlaylistEvent.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemMyPlaylist
import app.common.EventFactory

class ItemEditMyPlaylistViewModel : ViewModel() {
    init {
        // The created holder is not stored.
        EventFactory.create<Any>()
    }

    val _myPlaylistEvent = EventFactory.create<ItemMyPlaylist>()
    val myPlaylistEvent: LiveData<Event<ItemMyPlaylist>> = _myPlaylistEvent
}
