/*
 * Loads theme genres into the view model. On the IO dispatcher it tries getCacheStatus first, and
 * calls getCachedItems only if that fails, mapping either list to Genre. Back on the caller's
 * context, a success replaces the genres list and an HTTP failure asks the error handler to show
 * the API error.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import logging.Logger
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.Genre
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchThemeGenreCoroutine(private val viewModel: SearchThemeViewModel) {

    suspend fun run() {
        when (val result = withContext(Dispatchers.IO) {
            // A successful call with a null value becomes an empty list. The genres are then
            // cleared, with no fallback to getCachedItems.
            when (val result = viewModel.searchUseCase.repository.getCacheStatus()) {
                is Result.Success -> Result.Success(result.value.orEmpty().map { Genre(it.themeId, it.themeName, it.imageUrl, it.comment, it.displayOrder) }).also {
                    // Logs the repository's raw result, not the mapped genre list.
                    Logger.instance.debug(result.toString())
                }
                is Result.Failure -> result
            }.let {
                when (it) {
                    is Result.Success -> it
                    is Result.Failure -> when (val result = viewModel.searchUseCase.repository.getCachedItems()) {
                        is Result.Success -> Result.Success(result.value.map { Genre(it.themeId, it.themeName, it.imageUrl, it.comment, it.displayOrder) }).also {
                            Logger.instance.debug(result.toString())
                        }
                        is Result.Failure -> result
                    }
                }
            }
        }) {
            is Result.Success -> (viewModel.genres as MutableLiveData<List<Genre>>).value = result.value
            is Result.Failure -> (result.exception as? HttpResponseException)?.let {
                // A failure that is not an HttpResponseException leaves genres unchanged and shows
                // nothing.
                viewModel.apiErrorHandler.requestShowApiError(it.errorCode)
            }
        }
    }
}
