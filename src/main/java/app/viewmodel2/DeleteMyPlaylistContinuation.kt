/*
 * Reloads the my-playlist list on the IO dispatcher, then hands it to removeItemFromPlaylist, or
 * stops loading on failure.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteMyPlaylistContinuation(viewModel: PlaylistDeleteViewModel) {
    val result = withContext(Dispatchers.IO) { viewModel.libraryUseCase.invokeMyPlaylistList(true) }
    when (result) {
        is Result.Success -> viewModel.removeItemFromPlaylist(result.value)
        is Result.Failure -> {
            // LiveData writes run back on the caller's context, so this must be launched from the
            // main thread. Only HTTP failures show an error.
            viewModel.loadingEvent.value = Event(false)
            (result.exception as? HttpResponseException)?.let { viewModel.apiErrorHandler.requestShowApiError(it.errorCode) }
        }
    }
}
