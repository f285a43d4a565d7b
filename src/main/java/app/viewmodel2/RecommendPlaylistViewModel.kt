/*
 * Loads one kind of playlist list, chosen by loadMode, on creation and again on each loadPlaylists
 * call. Every mode runs the same steps with a different use case fetch. It raises loading, fetches
 * in viewModelScope and publishes the list. On an HTTP error it passes the error code to the API
 * error handler, whose retry callback posts a one-shot event. Loading is cleared after either
 * success or an HTTP error.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.usecase.PlaylistUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import app.common.EventFactory

class RecommendPlaylistViewModel @AssistedInject constructor(
    private val playlistUseCase: PlaylistUseCase,
    private val apiErrorHandler: ApiErrorHandler,
    @Assisted val loadMode: Int
) : ViewModel() {

    private val _playlists = MutableLiveData<List<ItemPlaylist>>()
    val playlists: LiveData<List<ItemPlaylist>> get() = _playlists
    val loading = MutableLiveData<Boolean>()
    private val _event = EventFactory.create<Unit>()
    val event: LiveData<Event<Unit>> get() = _event

    init {
        loadPlaylists()
    }

    fun loadPlaylists() {

        // Modes 0 to 3 select recommended, daily chart, updated and most-searched playlists. Any
        // other value throws synchronously, and because init calls this method, construction
        // itself fails.
        when (loadMode) {
            0 -> {
                // Raised on the caller's thread before the coroutine starts, so observers see
                // loading immediately.
                loading.value = true
                viewModelScope.launch {
                    try {
                        val playlists = playlistUseCase.fetchRecommendPlaylists()
                        _playlists.value = playlists
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (e: HttpResponseException) {
                        apiErrorHandler.requestShowApiError(e.errorCode, {
                            // Fires only when the user chooses retry in the error handler's
                            // dialog. Observers can then call loadPlaylists again.
                            _event.value = Event(Unit)
                        })
                    }
                    // Reached after a successful fetch or a handled HTTP error, so the indicator
                    // clears in both cases.
                    loading.value = false
                }
            }
            1 -> {
                loading.value = true
                viewModelScope.launch {
                    try {
                        // Same steps as mode 0, but the list comes from the daily chart fetch.
                        val playlists = playlistUseCase.fetchDailyChartPlaylists()
                        _playlists.value = playlists
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (e: HttpResponseException) {
                        apiErrorHandler.requestShowApiError(e.errorCode, {
                            _event.value = Event(Unit)
                        })
                    }
                    loading.value = false
                }
            }
            2 -> {
                loading.value = true
                viewModelScope.launch {
                    try {
                        // Same steps as mode 0, but the list comes from the updated playlists
                        // fetch.
                        val playlists = playlistUseCase.fetchUpdatePlaylists()
                        _playlists.value = playlists
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (e: HttpResponseException) {
                        apiErrorHandler.requestShowApiError(e.errorCode, {
                            _event.value = Event(Unit)
                        })
                    }
                    loading.value = false
                }
            }
            3 -> {
                loading.value = true
                viewModelScope.launch {
                    try {
                        // Same steps as mode 0, but the list comes from the most-searched
                        // playlists fetch.
                        val playlists = playlistUseCase.fetchMostSearchPlaylists()
                        _playlists.value = playlists
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (e: HttpResponseException) {
                        apiErrorHandler.requestShowApiError(e.errorCode, {
                            _event.value = Event(Unit)
                        })
                    }
                    loading.value = false
                }
            }
            else -> throw IllegalArgumentException("Unknown more type $loadMode")
        }
    }

    @AssistedFactory
    interface Factory {
        /**
         * loadMode is supplied by the caller at creation, while the use case and error handler
         * come from injection.
         */
        fun create(loadMode: Int): RecommendPlaylistViewModel
    }
}
