/*
 * Loads the offline music list on the IO dispatcher, then back on the caller's context publishes
 * each result's itemMusic to libraryItems on success, or clears loading on failure.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddMusicChildViewModel.fetchMusicList() {
    withContext(Dispatchers.IO) {
        musicSelectUseCase.invokeOfflineMusicList()
    }.apply {
        when (this) {
            is Result.Success -> {
                isLoading = true
                libraryItems.value = value.map { it.itemMusic }
                loading.value = false
            }
            is Result.Failure -> {
                loading.value = false
                // Only an HttpResponseException is passed on, by its error code; any other failure
                // just ends loading.
                when (exception) {
                    is HttpResponseException -> apiErrorHandler.requestShowApiError(exception.errorCode)
                }
            }
        }
    }
}
