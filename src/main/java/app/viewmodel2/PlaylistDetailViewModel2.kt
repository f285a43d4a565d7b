/*
 * Extends PlaylistViewModelBase for a single playlist's detail screen. It exposes an event
 * LiveData for playlist updates, and its Factory creates an instance for a given playlist.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.common.EventFactory
import app.usecase.LibraryUseCase
import app.usecase.PlaylistUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistDetailViewModel2(
    val playlist: ItemPlaylist,
    playlistUseCase: PlaylistUseCase,
    libraryUseCase: LibraryUseCase,
    apiErrorHandler: ApiErrorHandler,
) : PlaylistViewModelBase(playlistUseCase, libraryUseCase, apiErrorHandler) {
    // Playlistを保持する
    private val _playlistState: MutableLiveData<Event<ItemPlaylist?>> = EventFactory.newLiveData()
    /**
     * This is the same object as _playlistState, and because its type is mutable, callers can set
     * values on it directly.
     */
    val playlistData: MutableLiveData<Event<ItemPlaylist?>> = _playlistState


    interface Factory {
        fun create(playlist: ItemPlaylist): PlaylistDetailViewModel2
    }
}
