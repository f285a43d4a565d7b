/*
 * Deletes the selected history items by reading selectedSet, running the deletion use case on IO,
 * and then reporting the outcome through resultEvent while clearing isLoading. The class wraps
 * that function as a suspend lambda taking a CoroutineScope, so it can be handed to launch.
 */
package app.viewmodel2

import app.event.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.usecase.DeleteHistoryMusicCoroutine
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HistoryViewModel.DeletePlaybackHistoryCoroutine() {
    // Without a selection set nothing is deleted, and isLoading is left untouched.
    val set = selectedSet.value ?: return
    isLoading.value = true
    val result = withContext(Dispatchers.IO) {
        DeleteHistoryMusicCoroutine(this@DeletePlaybackHistoryCoroutine.historyUseCase, set.toList()).invoke()
    }
    result.onSuccess {
        resultEvent.value = Event(true)
        isLoading.value = false

    }.onFailure {
        resultEvent.value = Event(false)
        isLoading.value = false

        // Only HTTP errors go to the API error handler; any other failure just posts a false
        // event.
        if (it is HttpResponseException) {
            apiErrorHandler.requestShowApiError(it.errorCode)
        }
    }
}

/**
 * The deletion as a coroutine body for launch (the confirm dialog's listener launches it from Java).
 */
class DeletePlaybackHistoryCoroutine(
    private val viewModel: HistoryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.DeletePlaybackHistoryCoroutine()
}
