/*
 * Wraps one playlist item with an event source of that item type, exposed as eventLive, and a
 * Factory that creates an instance per playlist.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.common.EventFactory
import jp.alvono.recmusic.model.ItemPlaylist

class ItemPlaylistViewModel(
    val itemPlaylist: ItemPlaylist,
) : ViewModel() {
    private val event =
        EventFactory.
            create<ItemPlaylist>()
    val eventLive =
        event

    interface Factory {
        fun create(itemPlaylist: ItemPlaylist): ItemPlaylistViewModel
    }
}
