/*
 * Loads the theme playlist list with ThemePlaylistLoader on the IO dispatcher and publishes it to
 * PlaylistListViewModel. Loading is cleared on both outcomes, and on success only after the list
 * is set.
 */
package app.viewmodel2

import app.result.Result

import app.event.Event
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.usecase.ThemePlaylistLoader

class FetchThemePlaylistListCoroutine(
    private val viewModel: PlaylistListViewModel
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            ThemePlaylistLoader(viewModel.playlistUseCase)()
        }
        when (result) {
            is Result.Success -> {
                viewModel.mutablePlaylists.value = result.data
                viewModel.mutableLoading.value = false
            }
            is Result.Failure -> {
                viewModel.mutableLoading.value = false
                when (result.exception) {
                    is HttpResponseException -> {
                        // HTTP failures go to the API error handler along with a lambda that posts
                        // Event(Unit) on mutableEvent when the handler invokes it; other failures
                        // only stop loading.
                        viewModel.apiErrorHandler.requestShowApiError((result.exception as HttpResponseException).errorCode, {
                            viewModel.mutableEvent.value = (Event(Unit))
                        })
                        return
                    }
                    else -> {
                        return
                    }
                }
            }
        }
    }

}
