/*
 * On every event, including null, selects tab 6 in the search result view model; the event's
 * content is never read.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

class SearchResultTabHandler(
    private val searchResultViewModel: SearchResultViewModel,
) : (Event<Unit>?) -> Unit {

    override fun invoke(event: Event<Unit>?) {
        searchResultViewModel.selectTab(6)
    }
}
