/*
 * Runs music searches whose pages are a Long paired with a list of ItemMusic.Cloud, null until the
 * first result. search cancels the previous job and launches searchAsyncCoroutine with refresh and
 * the query in viewModelScope. loading starts false and afterwards mirrors loadingTrigger through
 * the mediator source.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel2.searchAsyncCoroutine
import app.usecase.SearchResultUseCase

class SearchResultMusicViewModel(
    val searchResultUseCase: SearchResultUseCase,
    val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    private var searchJob: Job? = null

    val resultPages = MutableLiveData<Pair<Long, List<ItemMusic.Cloud>>?>()
    val resultPagesView: LiveData<Pair<Long, List<ItemMusic.Cloud>>?> = resultPages

    val loadingTrigger = MutableLiveData<Boolean>()
    val loadingTriggerView: LiveData<Boolean> = loadingTrigger

    val loading = MediatorLiveData<Boolean>()
    val loadingView: LiveData<Boolean> = loading

    /**
     * Starts as an empty string. This class never changes it; only code given the view model can.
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
        // Cancelling first means at most one search job here runs at a time.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { searchAsyncCoroutine(refresh, query) }
    }
}
