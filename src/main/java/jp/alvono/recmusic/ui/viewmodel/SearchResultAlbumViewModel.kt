/*
 * Runs album searches. search cancels any running job and launches searchAsync in viewModelScope,
 * so only the latest query's job stays alive. Result pages are a Long paired with a list and start
 * as null. loading starts false and then copies every loadingTrigger value through a mediator.
 * updateQuery filters queries from the search bar through lastQuery.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel2.searchAsync
import app.usecase.SearchResultUseCase

class SearchResultAlbumViewModel(
    val searchResultUseCase: SearchResultUseCase,
    val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    /**
     * Only main-thread callers touch this reference; it is replaced on every search.
     */
    private var searchJob: Job? = null

    val resultPages = MutableLiveData<Pair<Long, List<ItemAlbum>>?>()
    val resultPagesView: LiveData<Pair<Long, List<ItemAlbum>>?> = resultPages

    val loadingTrigger = MutableLiveData<Boolean>()
    val loadingTriggerView: LiveData<Boolean> = loadingTrigger

    val loading = MediatorLiveData<Boolean>()
    val loadingView: LiveData<Boolean> = loading

    val lastQuery = AtomicReference("")

    init {
        resultPages.value = null
        loading.value = false
        // The mediator only forwards values while loadingView has an active observer.
        loading.addSource(loadingTriggerView) { value ->
            loading.value = value
        }
    }

    /**
     * 外部から検索要求
     */
    fun search(query: String, refresh: Boolean) {
        // Cancelling first keeps results from an older query from arriving after a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { searchAsync(query, refresh) }
    }

    /**
     * A new query from the search bar: a null or empty one searches nothing, the same query again
     * only raises loading (as the keyword observer does), any other starts a new search.
     */
    fun updateQuery(query: String?) {
        if (query.isNullOrEmpty()) return
        // getAndSet stores the new query and returns the old one. For example, with last "rock",
        // the query "rock" only sets loading true. The query "pop" stores "pop" and starts
        // search("pop", false).
        if (query == lastQuery.getAndSet(query)) {
            loading.value = true
        } else {
            search(query, false)
        }
    }
}
