/*
 * Loads the playlist for the view model's genre and writes the outcome back into that view model:
 * the data and a cleared loading flag on success, or a cleared flag and an API error request on
 * failure.
 */
package app.viewmodel2

import app.usecase.FetchGenrePlaylist
import jp.alvono.recmusic.data.api.HttpResponseException
import app.result.Result

suspend fun fetchGenrePlaylistTask(viewModel: PlaylistViewModel3) {
    val playlist = viewModel.playlistUseCase
    val genreId = viewModel.genreId
    // The use case object is built and invoked at once. No dispatcher is chosen here, so the call
    // runs in whatever context the caller suspends in.
    val result = FetchGenrePlaylist(playlist, genreId)()

    when (result) {
        is Result.Success -> {
            viewModel.playlist.value = result.data
            viewModel.loading.value = false
        }

        is Result.Failure -> {
            // Loading is cleared on both branches. Only HTTP failures request an error display;
            // any other failure just ends loading silently.
            viewModel.loading.value = false

            val exception = result.exception
            if (exception is HttpResponseException) {
                viewModel.apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }

}
