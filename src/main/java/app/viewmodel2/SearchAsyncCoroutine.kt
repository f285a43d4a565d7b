/*
 * Runs a music search for the result screen, either starting fresh or appending the next page to
 * the items already held. The use case runs on the IO dispatcher, and the LiveData is updated
 * afterwards on the caller's context.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.SearchResultMusicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchResultMusicViewModel.searchAsyncCoroutine(continuation: Boolean, searchWords: String) {
    val currentItems: List<ItemMusic.Cloud>
    if (continuation) {
        // Continuing keeps the loaded items, or none if resultPages is null, and passes their
        // count to the search.
        currentItems = resultPages.value?.second ?: emptyList()
    } else {
        currentItems = emptyList()
        loading.value = true
    }
    val result = withContext(Dispatchers.IO) {
        searchResultUseCase.invokeSearchMusic(searchWords, currentItems.size)
    }

    when (result) {
        is Result.Success -> {
            // The items already loaded come first in the list, followed by the new page.
            resultPages.value = result.value.nextId to currentItems + result.value.items
            loadingTrigger.value = false
        }
        is Result.Failure -> {
            loadingTrigger.value = false
            (result.exception as? HttpResponseException)?.apply {
                apiErrorHandler.requestShowApiError(errorCode)
            }
        }
    }

}
