/*
 * Loads recommended artist playlists off the main thread through FetchRecommendArtistPlaylist and
 * publishes them into PlaylistListViewModel's LiveData. Loading is cleared on success and on
 * failure.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import app.usecase.FetchRecommendArtistPlaylist
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlaylistListViewModel.fetchRecommendArtistPlaylistList() {
    when (val result = withContext(Dispatchers.IO) { FetchRecommendArtistPlaylist(playlistUseCase)() }) {
        is Result.Success -> {
            mutablePlaylists.value = result.value
            mutableLoading.value = false
        }
        is Result.Failure -> {
            mutableLoading.value = false
            // Only HTTP errors are reported. The handler's callback posts a one-shot event, while
            // other failures end silently.
            result.exception?.let { e -> if (e is HttpResponseException) apiErrorHandler.requestShowApiError(e.errorCode, {
                mutableEvent.value = Event(Unit)
            }) }
        }
    }
}
