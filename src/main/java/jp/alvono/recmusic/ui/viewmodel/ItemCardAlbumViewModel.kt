/*
 * Open base that exposes two read-only events carrying an ItemAlbum, albumEventView and
 * albumSelectView; their backing events are private, so subclasses cannot post to them.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import app.common.EventFactory

open class ItemCardAlbumViewModel : ViewModel() {
    private val _albumEvent = EventFactory.create<ItemAlbum>()
    val albumEventView: LiveData<Event<ItemAlbum>>
        get() = _albumEvent

    private val _albumSelect = EventFactory.create<ItemAlbum>()
    val albumSelectView: LiveData<Event<ItemAlbum>>
        get() = _albumSelect
}
