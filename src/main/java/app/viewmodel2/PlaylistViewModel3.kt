/*
 * Fetches the playlist for genreId at construction. The init block sets loading and launches
 * fetchGenrePlaylistTask in viewModelScope with the view model itself, so that task works through
 * its public use case, error handler and live data.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.SearchGenrePlaylist
import app.usecase.PlaylistUseCase
import kotlinx.coroutines.launch

class PlaylistViewModel3(
    val playlistUseCase: PlaylistUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val genreId: Long,
) : ViewModel() {
    val playlist =
        MutableLiveData<SearchGenrePlaylist>()
    internal val playlistLive =
        playlist
    val loading =
        MutableLiveData<Boolean>()
    val loadingLive =
        loading

    /**
     * Placed after the properties, so loading and playlist are initialized before the task uses
     * them.
     */
    init {
        loadingLive.
            value =
            true
        viewModelScope.
            launch {
                fetchGenrePlaylistTask(this@PlaylistViewModel3)
            }
    }

    interface Factory {
        fun create(
            genreId: Long
        ): PlaylistViewModel3
    }
}
