/*
 * Fetches one page of artist search results for the query on the IO dispatcher and stores the
 * next-page token with the combined list in resultPages. With refresh set, the new page is
 * appended to the list already held. Otherwise the list starts empty and loading is switched on.
 * Failures clear loadingTrigger.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.ui.viewmodel.SearchResultArtistViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchArtistsCoroutine(private val refresh: Boolean, private val viewModel: SearchResultArtistViewModel, private val query: String) {

    suspend operator fun invoke() {
        val currentArtistList = if (refresh) {
            viewModel.resultPages.value?.second.orEmpty()
        } else emptyList<ItemArtist.Cloud>().also { viewModel.loading.value = true }

        val results = withContext(Dispatchers.IO) {
            // The held list's size is the offset. Example: with 20 artists held, the request
            // starts at 20; without refresh it starts at 0.
            viewModel.searchResultUseCase.invokeSearchArtist(query, currentArtistList.size)
        }

        if (results is Result.Success) {
            val nextPageToken = results.value.nextId
            // New results are placed after the items already held.
            val concatArtistList = currentArtistList.plus(results.value.items)
            viewModel.resultPages.value = Pair(nextPageToken, concatArtistList)

            viewModel.loadingTrigger.value = false
        } else if (results is Result.Failure) {
            viewModel.loadingTrigger.value = false
            val exception = results.exception
            if (exception is HttpResponseException) {
                viewModel.apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }
}
