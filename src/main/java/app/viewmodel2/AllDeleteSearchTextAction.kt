/*
 * Deletes every search-history entry the view model currently holds, then fetches the search
 * results again and passes them to the view model.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.SearchItemHistory
import jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AllDeleteSearchTextAction(
    private val model: SearchHistoryViewModel,
) {
    suspend fun run() {
        // The deletions and the fetch run on the IO dispatcher. handleSearchResult runs after
        // withContext returns, back on the caller's context.
        val result = withContext(Dispatchers.IO) {
            val lastItemData: List<SearchItemHistory>? = model.historyItems.value
            // A null list skips the deletions, but the results are still fetched again.
            if (lastItemData != null) {
                for (item in lastItemData) {
                    model.searchResultUseCase.searchRepository.deleteSearchHistory(item.searchText)
                }
            }
            return@withContext model.searchResultUseCase.fetchSearchResult()
        }
        model.handleSearchResult(result)
    }
}
