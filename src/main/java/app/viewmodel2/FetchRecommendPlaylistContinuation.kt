/*
 * Loads recommended playlists on the IO dispatcher. It then returns to the caller's context to
 * publish them and clear the loading flag. On failure it clears loading and, for HTTP errors,
 * reports the code along with a callback that fires a one-shot event.
 */
package app.viewmodel2

import app.usecase.RecommendPlaylistLambda
import androidx.lifecycle.MutableLiveData
import app.event.Event
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

class FetchRecommendPlaylistContinuation {

    /**
     * Must be assigned before invoke. Reading it uninitialized throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PlaylistListViewModel

    suspend operator fun invoke() {
        val reccoPlaylist = withContext(Dispatchers.IO) {
            RecommendPlaylistLambda(viewModel.playlistUseCase)()
        }
        if (reccoPlaylist is Result.Success) {
            @Suppress("UNCHECKED_CAST")
            (viewModel.mutablePlaylists as MutableLiveData<Any?>).value = reccoPlaylist.value
            viewModel.mutableLoading.value = false
        } else if (reccoPlaylist is Result.Failure) {
            viewModel.mutableLoading.value = false
            val e = reccoPlaylist.exception
            if (e is HttpResponseException) {
                // The callback is the second parameter, not the last one
                viewModel.apiErrorHandler.requestShowApiError(e.errorCode, { viewModel.mutableEvent.value = Event(Unit) })
            }
        }
    }
}
