/*
 * Screen model for a my-playlist detail, holding the track detail, the user's library playlists
 * and a loading flag as LiveData. On creation it picks one loader for the detail from the given
 * album or playlist and starts a library-list fetch. It also subscribes to library changes so that
 * list is fetched again, and onCleared drops the subscription.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.launch
import app.common.EventFactory
import app.usecase.AlbumUseCase
import app.usecase.LibraryUseCase
import app.usecase.OfflineUseCase
import app.usecase.PlaylistUseCase
import app.usecase.WidgetUseCase

class MyPlaylistDetailViewModel3(
    val libraryUseCase: LibraryUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val albumUseCase: AlbumUseCase,
    val playlistUseCase: PlaylistUseCase,
    val offlineUseCase: OfflineUseCase,
    val widgetUseCase: WidgetUseCase,
    var myPlaylistDetail: MyPlaylistDetail.Default,
    album: ItemAlbum?,
    playlist: ItemPlaylist?,
) : ViewModel() {

    /**
     * create takes only the per-screen values; the use cases are not part of its signature.
     */
    interface AssistedFactory {
        fun create(
            myPlaylistDetail: MyPlaylistDetail.Default,
            album: ItemAlbum?,
            playlist: ItemPlaylist?,
        ): MyPlaylistDetailViewModel3
    }

    private val libraryListLiveData = MutableLiveData<List<ItemMyPlaylist.Library>>()
    /**
     * The same MutableLiveData object as libraryListLiveData, so anyone holding libraryList can
     * also write to it.
     */
    val libraryList = libraryListLiveData


    val loadingLiveData = MutableLiveData<Boolean>()
    val loading = loadingLiveData


    val detailLiveData: MutableLiveData<Event<MyPlaylistDetail.Default>> = EventFactory.eventLiveData()
    val detail = detailLiveData

    /** A playlist made from this screen (its create row) reloads the list, which was read when the screen opened. */
    private val libraryListener = object : LibraryUseCase.LibraryListener {
        override fun onLibraryChanged() { viewModelScope.launch { FetchMyPlaylistCoroutine(this@MyPlaylistDetailViewModel3)() } }
    }

    /**
     * Album takes precedence: when both are given, playlist is ignored, and with neither only the
     * library list is fetched.
     */
    init {
        // Only fetch the tracks when the given detail carries none yet
        if (myPlaylistDetail.musics.isEmpty()) {
            if (album != null) {
                when (album) {
                    is ItemAlbum.Cloud -> {
                        viewModelScope.launch {
                            FetchMyPlaylistDetailCoroutine(
                                album
                            )
                        }
                    }

                    is ItemAlbum.Local -> {
                        viewModelScope.launch {
                            // The local-album loader runs in viewModelScope, so it is cancelled
                            // along with this model.
                            FetchMyPlaylistDetailWithLocalAlbumCoroutine(
                                this@MyPlaylistDetailViewModel3,
                                album
                            ).run()
                        }
                    }
                }

            } else if (playlist != null) {
                // User playlists use UserPlaylistDetailFetchTask; every other playlist kind goes
                // through MyPlaylistDetailFetch.fetch().
                if (playlist is ItemPlaylist.User) {
                    viewModelScope.launch {
                        UserPlaylistDetailFetchTask(this@MyPlaylistDetailViewModel3, playlist).run()
                     }
                } else {
                    viewModelScope.launch {
                        MyPlaylistDetailFetch(
                            this@MyPlaylistDetailViewModel3,
                            playlist
                        ).fetch()
                    }
                }
            }
        }

        // Runs whether or not the detail already had tracks, so the library list is requested once
        // on every creation.
        viewModelScope.launch {

            FetchMyPlaylistCoroutine(this@MyPlaylistDetailViewModel3)()


        }
        // Registered after the initial fetch is launched; onCleared removes it so the use case
        // stops holding this model.
        libraryUseCase.listeners.add(libraryListener)
    }

    override fun onCleared() {
        libraryUseCase.listeners.remove(libraryListener)
        super.onCleared()
    }

    /**
     * Adds this detail's tracks to the chosen library playlist; addMusicMyPlaylist clears loading
     * and posts the updated detail.
     */
    fun loadLibrary(playlistId: Long) {
        // Set before launching so the loading state shows while the coroutine is still queued.
        loadingLiveData.value = true
        viewModelScope.launch { addMusicMyPlaylist(playlistId) }
    }
}
