package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.viewmodel2.SearchFreewordAsync
import kotlinx.coroutines.launch

/**
 * The search results' load-more event: searches the current keyword again, replacing a search
 * still running. A null event or an empty keyword does nothing.
 */
class SearchRefreshAction(private val fragment: SearchResultFragment3) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        event ?: return
        fragment.searchResultViewModel.run {
            val keyword = searchKeywordLiveData.value
            if (keyword.isNullOrEmpty()) return
            searchJob?.cancel()
            searchJob = viewModelScope.launch { SearchFreewordAsync(this@run, keyword).run() }
        }
    }
}
