/*
 * Album view model that keeps one album and exposes a LiveData of event-wrapped albums. The use
 * cases and error handler go straight to the base class, and the nested factory interface builds
 * an instance from an album.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import app.common.EventFactory
import app.usecase.AlbumUseCase
import app.usecase.OfflineUseCase

class AlbumViewModel(
    itemAlbum: ItemAlbum, albumUseCase: AlbumUseCase, offlineUseCase: OfflineUseCase,
    apiErrorHandler: ApiErrorHandler
) : BaseAlbumViewModel(albumUseCase, offlineUseCase, apiErrorHandler) {
    val album: ItemAlbum = itemAlbum

    val albumLiveData: MutableLiveData<Event<ItemAlbum>> = EventFactory.newLiveData()

    /**
     * The private alias and the public albumLiveData are the same LiveData object, so a value set
     * through albumLiveData shows up on albumState.
     */
    private val _albumState = albumLiveData
    val albumState: LiveData<Event<ItemAlbum>>
        get() = _albumState

    interface AlbumViewModelFactory {
        fun create(itemAlbum: ItemAlbum): AlbumViewModel
    }
}
