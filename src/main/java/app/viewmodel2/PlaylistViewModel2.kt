/*
 * Wraps one playlist given at construction. Each load call emits it as a new one-shot Event, so
 * observers handle it once per load.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.common.EventFactory
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistViewModel2(itemPlaylist: ItemPlaylist) : BaseViewModel() {
    /**
     * マイプレイリスト詳細を保持するLiveData.
     */
    private val playlistLiveData: MutableLiveData<Event<ItemPlaylist>> = EventFactory.create()
    val playlistLiveDataAlias = playlistLiveData
    val playlist = itemPlaylist

    override fun load() {
        playlistLiveData.value = Event(playlist)
    }

    interface PlaylistViewModelFactory {
        fun createViewModel(playlist: ItemPlaylist): PlaylistViewModel2
    }
}
