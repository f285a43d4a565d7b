/*
 * Wraps one playlist for a list row and gives it an event channel typed to ItemPlaylist; Factory
 * builds it from the playlist alone.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import jp.alvono.recmusic.model.ItemPlaylist
import app.common.EventFactory

class PlaylistItemViewModel2(val itemPlaylist: ItemPlaylist) : ViewModel() {
    private val _events = EventFactory.createEvent<ItemPlaylist>()
    val events = _events

    interface Factory {
        fun create(itemPlaylist: ItemPlaylist): PlaylistItemViewModel2
    }
}
