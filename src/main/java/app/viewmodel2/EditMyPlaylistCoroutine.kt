/*
 * Saves edits to an existing user playlist: it reads the name, description, published flag and
 * items from the view model, runs the edit block on the IO dispatcher, and reports the outcome
 * back through the view model's LiveData. Both outcomes log analytics, post a one-time save result
 * and clear loading. Only success refreshes the widget and notifies library listeners, and only an
 * HTTP failure shows the API error.
 */
package app.viewmodel2

import app.result.Result
import app.event.Event

import app.usecase.EditMyPlaylistBlock
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editMyPlaylistCoroutine(viewModel: MyPlaylistEditViewModel, newValue: String) {
    // With no item list there is nothing to save, so loading is cleared and no save result is
    // posted.
    if (viewModel.playlistItems.value == null) {
        viewModel._loading.value = false
        return
    }

    val result = withContext(Dispatchers.IO) {
        // The block is built and invoked at once. The name is cut to 100 characters and the
        // description to 500, so a 120-character name sends its first 100. The !! calls throw if
        // name, description or published is null.
        app.usecase.EditMyPlaylistBlock(
            viewModel.libraryUseCase,
            viewModel.initData.myPlaylistId,
            viewModel.playlistName.value!!.take(100),
            viewModel.description.value!!.take(500),
            newValue,
            viewModel.published.value!!,
            viewModel.playlistItems.value!!.map { it.itemMusic })()
    }
    when (result) {
        is Result.Success -> {
            // The last argument is whether newValue is non-empty.
            viewModel.firebaseAnalyticsHelper.logEditedExistingPlaylist(
                viewModel.initData.myPlaylistId,
                viewModel.published.value ?: false,
                newValue.isNotEmpty()
            )
            viewModel.widgetUseCase.updateMyPlaylist()
            viewModel.libraryUseCase.listeners.forEach { it.onLibraryChanged() }
            viewModel._saveResult.value = Event(true)
            viewModel._loading.value = false
        }

        is Result.Failure -> {
            viewModel.firebaseAnalyticsHelper.logEditedExistingPlaylist(
                viewModel.initData.myPlaylistId,
                viewModel.published.value ?: false,
                newValue.isNotEmpty()
            )
            viewModel._saveResult.value = Event(false)
            viewModel._loading.value = false
            // Other exceptions only post Event(false) and show no error.
            if (result.exception is HttpResponseException) {
                viewModel.apiErrorHandler.requestShowApiError(result.exception.errorCode)
            }
        }
    }
}
