package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException

/**
 * On success, detailState holds the fetched detail. On failure, detailState keeps its previous
 * value, and HTTP errors are also shown.
 */
suspend fun MyPlaylistDetailViewModel2.fetchMyPlaylistDetail() {
    val fetchResult = libraryUseCase.invokeMyPlaylistDetail(myPlaylistId)

    when (fetchResult) {
        is Result.Success -> {
            detailState.value = fetchResult.value
        }
        is Result.Failure -> {
            if (fetchResult.exception is HttpResponseException) {
                // APIエラー適時表示
                apiErrorHandler.requestShowApiError(fetchResult.exception.errorCode)
            }
        }
    }
}
