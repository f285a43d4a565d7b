/*
 * Copies a tapped search history entry's text into the search keyword input, once per event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.SearchItemHistory
import kotlin.Function1

class SearchHistoryApplier(private val viewModel: SearchHistoryFragment) :
    Function1<Event<SearchItemHistory?>?, Unit> {
    override fun invoke(event: Event<SearchItemHistory?>?) {
        val data = event?.contentIfNotHandled ?: return
        viewModel.searchViewModel.setKeywordInput(data.searchText)
    }
}
