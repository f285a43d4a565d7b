/*
 * Loads the detail of a locally stored album on the IO dispatcher and posts it to _albumDetail on
 * success.
 */
package app.viewmodel2

import app.result.Result
import app.event.Event

import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchAlbumDetailOfflineCoroutine(viewModel: BaseAlbumViewModel, item: ItemAlbum.Local){
    when (val result = withContext(Dispatchers.IO) {
        viewModel.offlineUseCase.invokeOfflineAlbumDetail(item)
    }) {
        is Result.Success -> {
            viewModel._albumDetail.value = result.value
        }

        is Result.Failure -> {
            // An HTTP error shows the API error, and an IllegalStateException fires a one-time
            // _event. Any other exception is ignored and leaves _albumDetail unchanged.
            when (result.exception) {
                is HttpResponseException -> viewModel.apiErrorHandler.requestShowApiError(result.exception.errorCode)
                is IllegalStateException -> viewModel._event.value = Event(Unit)
            }
        }
    }
}
