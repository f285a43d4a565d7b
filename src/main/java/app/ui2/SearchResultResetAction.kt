/*
 * Selects result tab 2 on every call. The event is ignored, even when it is null or already
 * handled.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

class SearchResultResetAction(private val searchViewModel: SearchResultViewModel) :
    (Event<Unit?>?) -> Unit {
    override fun invoke(event: Event<Unit?>?) {
        searchViewModel.selectTab(2)
    }
}
