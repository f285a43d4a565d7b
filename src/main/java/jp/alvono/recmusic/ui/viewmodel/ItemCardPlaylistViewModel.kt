/*
 * Open base exposing two read-only events whose payload pairs a playlist item with its playlist
 * type, each with a posting method. Each posting method takes a View first and ignores it, so it
 * fits a click handler's signature.
 */
package jp.alvono.recmusic.ui.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlaylistType
import app.common.EventFactory

open class ItemCardPlaylistViewModel : ViewModel() {
    private val _playlistEvent = EventFactory.create<Pair<ItemPlaylist, PlaylistType>>()
    val playlistEventView: LiveData<Event<Pair<ItemPlaylist, PlaylistType>>>
        get() = _playlistEvent

    private val _playlistSelect = EventFactory.create<Pair<ItemPlaylist, PlaylistType>>()
    val playlistSelectView: LiveData<Event<Pair<ItemPlaylist, PlaylistType>>>
        get() = _playlistSelect

    @Suppress("UNUSED_PARAMETER")
    fun postPlaylistEvent(v: View, itemPlaylist: ItemPlaylist, playlistType: PlaylistType) {
        // Runs on the main thread, as setValue requires; each call wraps a new Pair in a new
        // Event, so repeated calls with the same item still notify observers.
        _playlistEvent.value = Event(Pair(itemPlaylist, playlistType))
    }

    @Suppress("UNUSED_PARAMETER")
    fun postPlaylistSelect(v: View, itemPlaylist: ItemPlaylist, playlistType: PlaylistType) {
        _playlistSelect.value = Event(Pair(itemPlaylist, playlistType))
    }
}
