/*
 * Runs tie-up searches whose pages are a Long paired with a list of ItemMusic.Cloud, null at
 * first. search cancels the current job and launches searchAsync with refresh, this view model and
 * the query. That lets the search write this view model's LiveData. loading starts false and
 * mirrors loadingTrigger.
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
import app.viewmodel2.searchAsync
import app.usecase.SearchResultUseCase

class SearchResultTieupViewModel(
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

    val lastQuery = AtomicReference("")

    init {
        resultPages.value = null
        loading.value = false
        // Forwarding happens only while loadingView is observed. A trigger set with no observer
        // reaches loading once one attaches.
        loading.addSource(loadingTriggerView) { t ->
            loading.value = t
        }
    }

    /**
     * 外部から検索要求
     * 一度キャンセルして呼び出し
     */
    fun search(query: String, refresh: Boolean) {
        searchJob?.cancel()
        // The previous job is cancelled on the line above, so a refresh or new query replaces any
        // search still in flight.
        searchJob = viewModelScope.launch { searchAsync(refresh, this@SearchResultTieupViewModel, query) }
    }
}
