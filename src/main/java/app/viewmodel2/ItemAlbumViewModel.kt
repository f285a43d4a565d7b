/*
 * Wraps one ItemAlbum. Dagger assisted injection builds it, and the caller passes the album
 * through ItemAlbumViewModelFactory. albumState is exposed only as a read-only stream of one-shot
 * Events, backed by a private holder that no code here writes.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.ItemAlbum

class ItemAlbumViewModel @AssistedInject constructor(
    @Assisted val itemAlbum: ItemAlbum
) : ViewModel() {

    @AssistedFactory
    interface ItemAlbumViewModelFactory {
        fun create(itemAlbum: ItemAlbum): ItemAlbumViewModel
    }

    private val mutableAlbumState = EventFactory.eventLiveData<ItemAlbum>()
    val albumState: LiveData<Event<ItemAlbum>> = mutableAlbumState
}
