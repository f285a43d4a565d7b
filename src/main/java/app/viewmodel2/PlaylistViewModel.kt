/*
 * Concrete playlist view model, created through assisted injection for one given ItemPlaylist. The
 * playlist and library use cases and the API error handler go to PlaylistViewModelBase.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.common.EventFactory
import app.usecase.LibraryUseCase
import app.usecase.PlaylistUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistViewModel @AssistedInject constructor(
    @Assisted val playlist: ItemPlaylist,
    playlistUseCase: PlaylistUseCase,
    libraryUseCase: LibraryUseCase,
    apiErrorHandler: ApiErrorHandler,
) :
    PlaylistViewModelBase(
        playlistUseCase,
        libraryUseCase,
        apiErrorHandler,
    ) {
    val playlistEvents: MutableLiveData<Event<ItemPlaylist>> = EventFactory.create()
    /**
     * Same object as playlistEvents, so a value set on either reaches both sets of observers.
     */
    val playlistLiveData: MutableLiveData<Event<ItemPlaylist>> = playlistEvents

    /**
     * Dagger-generated factory: the caller gives the playlist.
     */
    @AssistedFactory
    interface PlaylistViewModelFactory {
        fun create(itemPlaylist: ItemPlaylist): PlaylistViewModel
    }
}
