/*
 * Runs artist searches whose pages are a Long paired with a list of ItemArtist.Cloud, starting
 * null. search cancels the current job before launching a new SearchArtistsCoroutine built from
 * refresh, this view model and the query. That object is invoked inside viewModelScope, so
 * clearing the view model stops it. loading starts false and then follows loadingTrigger.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemArtist
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel2.SearchArtistsCoroutine
import app.usecase.SearchResultUseCase

class SearchResultArtistViewModel(
    val searchResultUseCase: SearchResultUseCase,
    val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    private var searchJob: Job? = null

    val resultPages = MutableLiveData<Pair<Long, List<ItemArtist.Cloud>>?>()
    val resultPagesView: LiveData<Pair<Long, List<ItemArtist.Cloud>>?> = resultPages

    val loadingTrigger = MutableLiveData<Boolean>()
    val loadingTriggerView: LiveData<Boolean> = loadingTrigger

    val loading = MediatorLiveData<Boolean>()
    val loadingView: LiveData<Boolean> = loading

    val lastQuery = AtomicReference("")

    init {
        resultPages.value = null
        loading.value = false
        // Every trigger value, including a repeated one, is copied into loading.
        loading.addSource(loadingTriggerView) { t ->
            loading.value = t
        }
    }

    /**
     * 外部から検索要求
     */
    fun search(query: String, refresh: Boolean) {
        searchJob?.cancel()
        // The coroutine gets this view model, so it can write resultPages and the loading trigger
        // directly.
        searchJob = viewModelScope.launch { SearchArtistsCoroutine(refresh, this@SearchResultArtistViewModel, query)() }
    }
}
