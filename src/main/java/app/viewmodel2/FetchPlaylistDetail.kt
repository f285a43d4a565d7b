/*
 * Fetches the detail of myPlaylistId and stores it in detailState, and wraps that fetch in a
 * suspend lambda object so it can be launched as a coroutine body.
 */
package app.viewmodel2

import app.result.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import jp.alvono.recmusic.data.api.HttpResponseException

suspend fun MyPlaylistDetailViewModel2.fetchMyPlaylistDetail() {
    val fetchResult = libraryUseCase.invokeMyPlaylistDetail(myPlaylistId)

    when (fetchResult) {
        is Result.Success -> {
            detailState.value = fetchResult.value
        }
        is Result.Failure -> {
            // Only HTTP failures reach the error display; other failures leave detailState
            // unchanged and show nothing.
            if (fetchResult.exception is HttpResponseException) {
                // APIエラー適時表示
                apiErrorHandler.requestShowApiError(fetchResult.exception.errorCode)
            }
        }
    }
}

/**
 * The fetch as a coroutine body for launch (the header binding launches it from Java).
 */
class FetchPlaylistDetail(
    private val viewModel: MyPlaylistDetailViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the fetch runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchMyPlaylistDetail()
}
