/*
 * Backs the search history list. A privately held SearchResult feeds historyItems and resultTitle
 * through mediator sources. SearchHistoryLoadTask, started in init and again after every deletion,
 * loads the saved history. handleSearchResult stores a successful result and turns loading off; on
 * failure it also turns loading off. Deletions run on the IO dispatcher, and the reload runs only
 * after they finish, so it sees the shorter list.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.SwitchingObserver
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.SearchItemHistory
import jp.alvono.recmusic.model.SearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.EventFactory
import app.repository.StateSourceCallback
import app.repository.ResourceProviderImpl
import app.result.Result
import app.viewmodel2.InputTextLiveData
import app.viewmodel2.SearchHistoryLoadTask
import app.usecase.SearchResultUseCase

class SearchHistoryViewModel(
    val searchResultUseCase: SearchResultUseCase,
    val apiErrorHandler: ApiErrorHandler,
    dispatcher: ResourceProviderImpl
) : ViewModel() {

    val resourceProvider: ResourceProviderImpl = dispatcher

    private val searchResult = MutableLiveData<SearchResult>()

    val queryText = MutableLiveData<String>()

    val historyItems = MediatorLiveData<List<SearchItemHistory>>()

    val resultTitle = MediatorLiveData<String>()
    val loading = MutableLiveData<Boolean>()

    val errorEvents = EventFactory.create<Unit>()
    val errorEventsView: LiveData<Event<Unit>> = errorEvents

    val retryEvents = EventFactory.create<Unit>()
    val retryEventsView: LiveData<Event<Unit>> = retryEvents

    init {
        // The query starts empty, not null, before anything observes it.
        queryText.value = ""
        // Created without keeping a reference to it.
        InputTextLiveData(this)
        // historyItems and resultTitle are recomputed by these callbacks each time searchResult
        // changes. They hold no value until the first successful load.
        historyItems.addSource(searchResult, StateSourceCallback(historyItems, 9))
        resultTitle.addSource(searchResult, SwitchingObserver(15, this, resultTitle))

        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { SearchHistoryLoadTask(this@SearchHistoryViewModel).run() }
    }

    /** Removes one keyword from the saved history, then loads the list again. */
    fun deleteSearchHistory(text: String) {
        viewModelScope.launch {
            // The reload on the next line starts only after this IO call returns. If the deletion
            // throws, the reload is skipped.
            withContext(Dispatchers.IO) { searchResultUseCase.searchRepository.deleteSearchHistory(text) }
            SearchHistoryLoadTask(this@SearchHistoryViewModel).run()
        }
    }

    /** Removes every keyword shown in the history, then loads the (empty) list again. */
    fun clearHistory() {
        // The texts are taken from the list shown now, before the coroutine starts. A null list
        // gives no deletions, but the reload still runs.
        val texts = historyItems.value.orEmpty().map { it.searchText }
        viewModelScope.launch {
            // Keywords are deleted one at a time in list order. An exception stops the remaining
            // deletions and the reload.
            withContext(Dispatchers.IO) { texts.forEach { searchResultUseCase.searchRepository.deleteSearchHistory(it) } }
            SearchHistoryLoadTask(this@SearchHistoryViewModel).run()
        }
    }

    /**
     * Loading is turned off on success and on failure.
     */
    fun handleSearchResult(result: Result<SearchResult>) {
        when (result) {
            is Result.Success -> {
                // The result is stored before loading is switched off, so observers see new data
                // with the spinner still on.
                searchResult.value = result.value
                loading.value = false
            }

            is Result.Failure -> {
                loading.value = false
                // Only HttpResponseException errors are reported, using their errorCode. Any other
                // failure just ends loading with no message.
                when (val exception = result.exception) {
                    is HttpResponseException -> apiErrorHandler.requestShowApiError(
                        exception.errorCode
                    )

                    else -> Unit
                }
            }
        }
    }
}
