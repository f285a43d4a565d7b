/*
 * Deletes a query from search history and refetches results on the IO dispatcher. The results are
 * handled afterwards, back on the caller's context.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteSearchText(model: SearchHistoryViewModel, query: String) {
    val result = withContext(Dispatchers.IO) {
        model.searchResultUseCase.searchRepository.deleteSearchHistory(query)
        model.searchResultUseCase.fetchSearchResult()
    }

    model.handleSearchResult(result)
}
