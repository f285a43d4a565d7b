/*
 * Exposes three ItemAlbum event streams for an offline album row: the album itself, its selection
 * and its removal. Each holder is private and only its LiveData view is public, so outside code
 * can observe these streams but cannot post to them.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import app.common.EventFactory

class ItemOfflineAlbumViewModel : ViewModel() {

    init {
        // The created holder is not stored.
        MutableLiveData<Any>()
    }

    private val _albumEvent = EventFactory.create<ItemAlbum>()
    val albumEvent: LiveData<Event<ItemAlbum>> = _albumEvent

    private val _albumSelectEvent = EventFactory.create<ItemAlbum>()
    val albumSelectEvent: LiveData<Event<ItemAlbum>> = _albumSelectEvent

    private val _albumRemoveEvent = EventFactory.create<ItemAlbum>()
    val albumRemoveEvent: LiveData<Event<ItemAlbum>> = _albumRemoveEvent
}
