/*
 * Deletes the selected playback history items on the IO dispatcher and reports the outcome as
 * Event(true) or Event(false) in _items, clearing loadingState either way; an
 * HttpResponseException also sends its error code to apiErrorHandler.
 */
package app.viewmodel2

import app.usecase.DeleteHistoryVideoCoroutine
import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HistoryViewModel2.deletePlaybackHistory(){
    // With no selection it returns before loadingState is set.
    val list = selectedItems.value ?: return
    loadingState.value = true
    val result = withContext(Dispatchers.IO){
        DeleteHistoryVideoCoroutine(historyUseCase, list.toList())()
    }
    when(result){
        is Result.Success -> {
            _items.value = Event(true)
            loadingState.value = false
        }
        is Result.Failure -> {
            _items.value = Event(false)
            loadingState.value = false
            val throwable = result.exception
            if (throwable is HttpResponseException) {
                apiErrorHandler.requestShowApiError(throwable.errorCode)
            }
        }
    }
}
