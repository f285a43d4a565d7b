/*
 * Carries two ItemMyPlaylist event streams for a playlist row. The holder behind myPlaylistEvent
 * is public and writable, while the holder behind myPlaylistActionEvent is private to this class.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemMyPlaylist
import app.common.EventFactory

class ItemMyPlaylistViewModel : ViewModel() {

    val _myPlaylistEvent = EventFactory.create<ItemMyPlaylist>()
    val myPlaylistEvent: LiveData<Event<ItemMyPlaylist>> = _myPlaylistEvent

    private val _myPlaylistActionEvent = EventFactory.create<ItemMyPlaylist>()
    val myPlaylistActionEvent: LiveData<Event<ItemMyPlaylist>> = _myPlaylistActionEvent

}
