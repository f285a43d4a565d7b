/*
 * Loads the playlist named by initData.myPlaylistId and publishes its detail and profile.
 * isLoading is cleared on both outcomes, and HTTP failures go to apiErrorHandler.
 */
package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.MyPlaylistDetail
import app.result.Result

suspend fun MyPlaylistDetailViewModel.fetchMyPlaylistDetail() {
    when (val result = libraryUseCase.invokeMyPlaylistDetail(initData.myPlaylistId)) {
        is Result.Success -> {
            detail.value = result.value
            profile.value = (result.value as MyPlaylistDetail.Mixed).profile
            isLoading.value = false
        }
        is Result.Failure -> {
            isLoading.value = false
            val exception = result.exception
            if (exception is HttpResponseException) {
                // The callback posts a fresh Event so observers of messageEvents react once to the
                // dismissed error.
                apiErrorHandler.requestShowApiError(exception.errorCode, {
                    messageEvents.value = Event(Unit)
                })
            }
        }
    }
}
