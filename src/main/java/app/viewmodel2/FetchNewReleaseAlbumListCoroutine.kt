/*
 * Fetches the new-release album list on the IO dispatcher and publishes the outcome to the view
 * model's LiveData. The assignments after withContext run back on the caller's dispatcher, which
 * LiveData setValue requires to be the main thread. Loading is cleared on both outcomes.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchNewReleaseAlbumList(viewModel: AlbumListViewModel) {
        when (val response = withContext(Dispatchers.IO) { viewModel.albumUseCase.invokeNewReleaseAlbumList() }) {
            is Result.Success -> {
                viewModel.albumList.value = response.value
                viewModel.loading.value = false
            }

            is Result.Failure -> {
                viewModel.loading.value = false
                // Only HTTP failures reach the error handler, which also gets a callback posting
                // errorEvent; other exception types get no further handling.
                when (val throwable = response.exception) {
                    is HttpResponseException -> viewModel.apiErrorHandler.requestShowApiError(throwable.errorCode, {
                        viewModel.errorEvent.value = Event(Unit)
                    })
                }
            }
        }
}
