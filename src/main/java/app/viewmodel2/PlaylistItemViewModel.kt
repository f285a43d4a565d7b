/*
 * Wraps one playlist and exposes an event LiveData, built by EventFactory, for results about it.
 * The Factory interface creates one instance per playlist.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.common.EventFactory
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistItemViewModel(
    private val playlist: ItemPlaylist,
) : ViewModel() {
    private val liveEventData = EventFactory.createEventData<ItemPlaylist>()
    val resultData = liveEventData

    fun getPlaylist(): ItemPlaylist = playlist

    interface Factory {
        fun create(itemPlaylist: ItemPlaylist): PlaylistItemViewModel
    }
}
