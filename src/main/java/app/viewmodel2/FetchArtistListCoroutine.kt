/*
 * Loads the artist list on the IO dispatcher and writes the outcome into the view model. On
 * success it sets loaded, artists and loadingState. On failure it clears loadingState and reports
 * any HTTP error code.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * アーティスト一覧処理用コルーチン
 */
class FetchArtistListCoroutine(private val viewModel: BaseArtistViewModel<ItemArtist>) {
    suspend operator fun invoke() {
        // withContext resumes in the caller's context, so the writes below run there.
        when (val result = withContext(Dispatchers.IO) {
            viewModel.mediaArtistUseCase.fetchArtistList()
        }) {
            is Result.Success<List<ItemArtist>> -> {
                viewModel.loaded = true
                viewModel.artists.value = result.value
                viewModel.loadingState.value = false
            }
            is Result.Failure -> {
                // A failure that is not an HttpResponseException only clears the loading flag.
                viewModel.loadingState.value = false
                (result.exception as? HttpResponseException)?.let {
                    viewModel.apiErrorHandler.requestShowApiError(it.errorCode)
                }
            }
        }
    }
}
