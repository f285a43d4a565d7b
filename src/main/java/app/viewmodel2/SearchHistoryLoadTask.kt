/*
 * Fetches search results on the IO dispatcher, then passes them to the view model's
 * handleSearchResult back on the calling context.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchHistoryLoadTask(private val viewModel: SearchHistoryViewModel) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.searchResultUseCase.fetchSearchResult()
        }.let {
            viewModel.handleSearchResult(it)
        }
    }
}
