/*
 * Deletes the search history entry whose text matches the history item carried by a click event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.SearchItemHistory

class SearchHistoryClickHandler(private val fragment: SearchHistoryFragment): (Event<*>?) -> Unit {
    override fun invoke(eventOnce: Event<*>?) {
        eventOnce
            ?.contentIfNotHandled
            ?.let { it as SearchItemHistory }
            ?.also {
                with(SearchHistoryFragment) {
                    fragment.historyViewModel.deleteSearchHistory(it.searchText)
                }
            }
    }
}
