/*
 * Runs MyPlaylistSortBlock over the current libraries on the IO dispatcher, then reports the
 * outcome through resultEvent and loading. resultEvent carries true only on success, after the
 * widget update. Every path, including a missing list, ends with loading false.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import app.usecase.MyPlaylistSortBlock
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateMyPlaylistList(viewModel: LibraryViewModel2) {
        val list = viewModel.libraries.value
        // With no list, nothing is sent to the use case; observers still get a false result and
        // loading is cleared.
        if (list == null) {
            viewModel.resultEvent.value = Event(false)
            viewModel.loading.value = false
            return
        }
        when (val response = withContext(Dispatchers.IO) {
            MyPlaylistSortBlock(viewModel.libraryUseCase, list, false)()
        }) {
            is Result.Success -> {
                // This call runs on the caller's context, not IO, before the success event is set.
                viewModel.widgetUseCase.updateMyPlaylist()
                viewModel.resultEvent.value = Event(true)
                viewModel.loading.value = false
            }

            is Result.Failure -> {
                viewModel.resultEvent.value = Event(false)
                viewModel.loading.value = false
                // Only HTTP failures reach the error handler; other exceptions just leave the
                // false result.
                when (val throwable = response.exception) {
                    is HttpResponseException -> viewModel.apiErrorHandler.requestShowApiError(
                        throwable.errorCode
                    )
                }
            }
        }
}
