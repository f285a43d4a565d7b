/*
 * Runs a keyword search of the cloud library and shows a loading flag around the call. The action
 * runs on the IO dispatcher. Results replace cloudItems, and HTTP failures go to the API error
 * handler.
 */
package app.viewmodel2

import app.net.StringUtils
import app.result.Result
import app.usecase.LibrarySearchByKeywordAction
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddMusicFromCloudPagerChildViewModel.searchMusicListCoroutine(term: String) {
    loading.value = true

    val searchWord = StringUtils.truncate(100, term)
    val result = withContext(Dispatchers.IO) {
        LibrarySearchByKeywordAction(libraryUseCase, searchWord)()
    }
    when (result) {
        is Result.Success -> {
            // Each search replaces the whole list instead of appending to it as the paged search
            // does.
            cloudItems.value = result.value
            loading.value = false

        }
        is Result.Failure -> {
            // loading is cleared on failure too, so the indicator does not stay on.
            loading.value = false
            val exception = result.exception as? HttpResponseException
            if (exception != null) {
                apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }
}
