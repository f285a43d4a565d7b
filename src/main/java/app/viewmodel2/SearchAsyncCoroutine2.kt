/*
 * Loads one page of tie-up search results on the IO dispatcher and stores it in resultPages as a
 * pair of nextId and the item list. With refresh, the items already held are kept and their count
 * is sent as the offset. Without refresh, the list starts empty at offset 0 and loading is set
 * true.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.SearchResultTieupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchAsync(refresh: Boolean, viewModel: SearchResultTieupViewModel, searchText: String) {
        // Items already loaded; their count is the offset of the next page
        var previousItems: List<ItemMusic.Cloud> = emptyList()
        if (refresh) {
            previousItems = viewModel.resultPages.value?.second ?: emptyList()
        } else {
            viewModel.loading.value = true
        }

        // For example, with 20 items held and refresh true, the request uses offset 20 and
        // resultPages becomes nextId paired with those 20 items plus the new page.
        when (val response = withContext(Dispatchers.IO) { viewModel.searchResultUseCase.invokeSearchTieup(searchText, previousItems.size) }) {
            is Result.Success -> {
                response.value.nextId.also { nextId ->
                    viewModel.resultPages.value = nextId to previousItems + response.value.items
                }
                viewModel.loadingTrigger.value = false
            }

            is Result.Failure -> {
                // loadingTrigger is cleared on both outcomes. Only HTTP failures reach the error
                // handler.
                viewModel.loadingTrigger.value = false
                when (val throwable = response.exception) {
                    is HttpResponseException -> viewModel.apiErrorHandler.requestShowApiError(throwable.errorCode)
                }
            }
        }
}
