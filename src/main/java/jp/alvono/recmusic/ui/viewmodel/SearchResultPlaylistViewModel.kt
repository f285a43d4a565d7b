/*
 * Runs playlist searches whose pages are a Long paired with a list of ItemPlaylist, null until
 * filled. search cancels any earlier job and launches searchResultPlaylistSearch with refresh and
 * the query in viewModelScope. loading starts false and then takes each loadingTrigger value.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel2.searchResultPlaylistSearch
import app.usecase.SearchResultUseCase

class SearchResultPlaylistViewModel(
    val searchResultUseCase: SearchResultUseCase,
    val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    private var searchJob: Job? = null

    val resultPages = MutableLiveData<Pair<Long, List<ItemPlaylist>>?>()
    val resultPagesView: LiveData<Pair<Long, List<ItemPlaylist>>?> = resultPages

    val loadingTrigger = MutableLiveData<Boolean>()
    val loadingTriggerView: LiveData<Boolean> = loadingTrigger

    val loading = MediatorLiveData<Boolean>()
    val loadingView: LiveData<Boolean> = loading

    /**
     * Holds the last query as an empty string at first; nothing in this class updates it.
     */
    val lastQuery = AtomicReference("")

    init {
        resultPages.value = null
        loading.value = false
        loading.addSource(loadingTriggerView) { t ->
            loading.value = t
        }
    }

    /**
     * 外部から検索要求
     */
    fun search(query: String, refresh: Boolean) {
        // Without this cancel, an older request could still finish after a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { searchResultPlaylistSearch(refresh, query) }
    }
}
