/*
 * Fetches one page of playlist search results into resultPages as a pair of next id and all items
 * so far. A new search starts empty and turns loading on; a next-page call appends to the stored
 * items. The stored item count is sent as the offset.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.ui.viewmodel.SearchResultPlaylistViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchResultPlaylistViewModel.searchResultPlaylistSearch(
    isNextPage: Boolean,
    queryText: String,
) {
    // For example, with 20 items stored and isNextPage true, offset 20 is requested; 10 returned
    // items make the list 30. With nothing stored, orEmpty gives offset 0.
    val list = if (isNextPage) resultPages.value?.second.orEmpty()
    else {
        // Only a new search sets loading; paging leaves it alone.
        loading.value = true
        emptyList()
    }

    val nextIdAndItems = withContext(Dispatchers.IO) {
        searchResultUseCase.invokeSearchPlaylist(queryText, list.size)
    }

    when (nextIdAndItems) {
        is Result.Success -> {
            val itemPlaylistList = nextIdAndItems.value

            // Replaces the pair entirely, so the new nextId drives the next page request.
            resultPages.value = Pair(
                itemPlaylistList.nextId,
                list + itemPlaylistList.items
            )
            loadingTrigger.value = false
        }

        is Result.Failure -> {
            loadingTrigger.value = false

            if (nextIdAndItems.exception is HttpResponseException) {
                apiErrorHandler.requestShowApiError(nextIdAndItems.exception.errorCode)
            }
        }
    }
}
