/*
 * Fetches the my-playlist list on the IO dispatcher and either stores it in libraryList or
 * forwards an HTTP error code to the API error handler.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * マイプレイリスト一覧取得処理用コルーチン
 */
class FetchMyPlaylistCoroutine(private val viewModel: MyPlaylistDetailViewModel3) {

    suspend operator fun invoke() {
        when (val result = withContext(Dispatchers.IO) {
            // The argument false is passed straight through to invokeMyPlaylistList.
            viewModel.libraryUseCase.invokeMyPlaylistList(false)
        }) {
            is Result.Success -> {
                viewModel.libraryList.value = result.value
            }
            is Result.Failure -> {
                (result.exception as? HttpResponseException)?.let {
                    // Any other failure type is dropped without changing libraryList, and no
                    // loading flag is touched here.
                    viewModel.apiErrorHandler.requestShowApiError(it.errorCode)
                }
            }
        }
    }
}
