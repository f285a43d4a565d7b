/*
 * Runs a paged video search for one keyword and publishes the accumulated videos and a loading
 * flag to observers. searchVideos cancels any search still running, sets loading, fetches one page
 * on the IO dispatcher at an offset equal to the number of videos kept, then either publishes the
 * next id with the combined list or passes an HTTP error code to apiErrorHandler. loadingState
 * feeds isLoading through a mediator, and lastKeyword records the keyword of the last successful
 * search.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.usecase.SearchResultUseCase
import java.util.concurrent.atomic.AtomicReference

class SearchResultVideoViewModel(
    val searchResultUseCase: SearchResultUseCase,
    val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    /**
     * The first value is the next id from the use case and the second is every video loaded so
     * far; it stays null until a search succeeds, and a null value counts as no videos loaded.
     */
    val searchResultLiveData = MutableLiveData<Pair<Long, List<ItemVideo.Cloud>>?>()
    val searchResultOutput: LiveData<Pair<Long, List<ItemVideo.Cloud>>?> = searchResultLiveData

    private var searchJob: Job? = null

    val loadingState = MutableLiveData<Boolean>()
    val loadingOutput: LiveData<Boolean> = loadingState
    val isLoading = MediatorLiveData<Boolean>()
    val isLoadingOutput: LiveData<Boolean> = isLoading

    val lastKeyword = AtomicReference("")

    init {
        searchResultLiveData.value = null

        isLoading.value = false
        // isLoading starts false and then copies each loadingState value, but only while isLoading
        // has an active observer.
        isLoading.addSource(loadingOutput) { isLoading.value = it }
    }

    fun searchVideos(keyword: String, reset: Boolean) {
        // Cancelling makes the old job's withContext throw, so its success and failure branches
        // never run and cannot overwrite the newer search's list or flags.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            loadingState.value = true
            // true continues the list: the page offset is the number of videos already loaded and
            // the new page comes after them, as in the music search.
            val currentItems = if (reset) searchResultLiveData.value?.second ?: emptyList() else emptyList()
            // Example: with reset true and 20 videos loaded, the offset is 20 and a 20-video page
            // gives a 40-item list; with reset false the offset is 0 and the list is replaced by
            // the page.
            withContext(Dispatchers.IO) { searchResultUseCase.invokeSearchVideo(keyword, currentItems.size) }
                .mapSuccess { it.nextId to currentItems + it.items }
                .onSuccess {
                    searchResultLiveData.value = it
                    lastKeyword.set(keyword)
                    loadingState.value = false
                }
                .onFailure {
                    (it as? HttpResponseException)?.let { e -> apiErrorHandler.requestShowApiError(e.errorCode) }
                    // lastKeyword holds a keyword only after that keyword's search succeeded; any
                    // failure empties it.
                    lastKeyword.set("")
                    loadingState.value = false
                }
        }
    }
}
