/*
 * Removes a user playlist from favorites and reports the outcome through the playlist view model.
 * Removal runs on the IO dispatcher, success posts a one-shot event, and HTTP failures show an API
 * error.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveFavoritePlaylistCoroutine(private val detail: PlaylistDetail, private val viewModel: PrivatePlaylistViewModel) {

    suspend fun run() {
        // Details that are not PlaylistDetail.User return here with no call made.
        if (detail !is PlaylistDetail.User) return
        val result = withContext(Dispatchers.IO) {
            viewModel.favoriteUseCase.removeFavoriteUserPlaylist(detail)
        }
        when (result) {
            is Result.Success -> {
                viewModel._removeResult.value = Event(Unit)
            }
            is Result.Failure -> {
                // Other failures pass silently.
                if (result.exception is HttpResponseException)
                    viewModel.apiErrorHandler.requestShowApiError((result.exception as HttpResponseException).errorCode)
            }
        }
    }
}
