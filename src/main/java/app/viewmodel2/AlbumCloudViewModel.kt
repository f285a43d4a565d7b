/*
 * Holds one cloud album given through the assisted factory and republishes it as a
 * single-consumption event. Each load call posts a fresh Event wrapping the same album, so
 * observers get it again after every load.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.common.EventFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.ItemAlbum

class AlbumCloudViewModel @AssistedInject constructor(
    @param:Assisted val itemAlbum: ItemAlbum.Cloud,
) : BaseViewModel() {
    private val _albumEvent: MutableLiveData<Event<ItemAlbum.Cloud>> = EventFactory.createEventLiveData()
    val albumEvent: LiveData<Event<ItemAlbum.Cloud>> = _albumEvent

    override fun load() {
        _albumEvent.value = Event(itemAlbum)
    }

    @AssistedFactory
    interface Factory {
        fun create(album: ItemAlbum.Cloud): AlbumCloudViewModel
    }
}
