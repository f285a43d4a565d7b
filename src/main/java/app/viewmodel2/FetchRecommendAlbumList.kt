/*
 * Loads the recommended albums on the IO dispatcher, then publishes the list. On an HTTP failure,
 * it asks apiErrorHandler to show the error code, passing a callback that sets errorEvent.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumListViewModel.fetchRecommendAlbumList() {
    withContext(Dispatchers.IO) {
        albumUseCase.invokeRecommendAlbumList()
    }.run {
        when (this) {
            is Result.Success -> {
                albumList.value = value
                loading.value = false
            }
            is Result.Failure -> {
                // Loading ends on both branches; a failure that is not HTTP only clears it.
                loading.value = false
                if (exception is HttpResponseException) {
                    apiErrorHandler.requestShowApiError(exception.errorCode) {
                        errorEvent.value = Event(Unit)
                    }
                }
            }
        }
    }
}
