/*
 * Holds the state of the search results screen. One SearchResult in searchResultLiveData is split
 * by six mediators into per-kind sections, and two more mediators derive the empty and no-result
 * flags from it. Retries and the all-results tab's section taps reach the screen as one-shot Event
 * values. search hands the current keyword to SearchFreewordAsync on viewModelScope, and
 * saveSearchText records a keyword in the search history on the IO dispatcher and logs it.
 */
package jp.alvono.recmusic.ui.viewmodel

import app.viewmodel2.SearchFreewordAsync
import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.UiEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.SearchAlbums
import jp.alvono.recmusic.model.SearchArtists
import jp.alvono.recmusic.model.SearchMusics
import jp.alvono.recmusic.model.SearchPlaylists
import jp.alvono.recmusic.model.SearchResult
import jp.alvono.recmusic.model.SearchTieups
import jp.alvono.recmusic.model.SearchVideos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.common.EventFactory
import app.repository.ResourceProviderImpl
import app.usecase.SearchResultUseCase
import app.net.StringUtils

class SearchResultViewModel(
    val searchResultUseCase: SearchResultUseCase,
    private val firebaseAnalyticsHelper: AnalyticsLogger,
    val apiErrorHandler: ApiErrorHandler,
    androidResourceProvider: ResourceProviderImpl
) : ViewModel() {
    /**
     * Whole result of the last search; null means there is none, which makes isEmptyResult true
     * and sets every section to null.
     */
    val searchResultLiveData = MutableLiveData<SearchResult?>()

    /**
     * Every selectTab call is wrapped in a new Event, so selecting the same index twice still
     * reaches the observer twice.
     */
    private val tabIndexEvent = EventFactory.createLiveData<Event<Int>>()
    val tabIndexLiveData: LiveData<Event<Int>> = tabIndexEvent

    /** The result binding posts here when the result list is touched. */
    @JvmField val listTouchEvent = EventFactory.createLiveData<Event<Unit>>()

    /**
     * Each kind keeps a private writable retry event and exposes only its read-only LiveData.
     */
    private val artistsRetryEvent = EventFactory.createLiveData<Event<Unit>>()
    val artistsRetry: LiveData<Event<Unit>> = artistsRetryEvent

    private val albumsRetryEvent = EventFactory.createLiveData<Event<Unit>>()
    val albumsRetry: LiveData<Event<Unit>> = albumsRetryEvent

    private val musicsRetryEvent = EventFactory.createLiveData<Event<Unit>>()
    val musicsRetry: LiveData<Event<Unit>> = musicsRetryEvent

    private val playlistsRetryEvent = EventFactory.createLiveData<Event<Unit>>()
    val playlistsRetry: LiveData<Event<Unit>> = playlistsRetryEvent

    private val videosRetryEvent = EventFactory.createLiveData<Event<Unit>>()
    val videosRetry: LiveData<Event<Unit>> = videosRetryEvent

    private val tieupsRetryEvent = EventFactory.createLiveData<Event<Unit>>()
    val tieupsRetry: LiveData<Event<Unit>> = tieupsRetryEvent

    /** The all-results tab's section "more" taps: each opens that kind's tab. */
    @JvmField val moreArtistEvent = EventFactory.createLiveData<Event<Unit>>()
    @JvmField val morePlaylistEvent = EventFactory.createLiveData<Event<Unit>>()
    @JvmField val moreMusicEvent = EventFactory.createLiveData<Event<Unit>>()
    @JvmField val moreAlbumEvent = EventFactory.createLiveData<Event<Unit>>()
    @JvmField val moreVideoEvent = EventFactory.createLiveData<Event<Unit>>()
    @JvmField val moreTieupEvent = EventFactory.createLiveData<Event<Unit>>()

    /**
     * The section starts as the placeholder id -1 with an empty list, then follows
     * searchResultLiveData; after a null result its value is null, not the placeholder. The five
     * sections below work the same way.
     */
    val artistsResult = MediatorLiveData<SearchArtists>().apply {
        value = SearchArtists(-1, emptyList())
        addSource(searchResultLiveData) { this.value = it?.searchArtists }
    }

    val albumsResult = MediatorLiveData<SearchAlbums>().apply {
        value = SearchAlbums(-1, emptyList())
        addSource(searchResultLiveData) { this.value = it?.searchAlbums }
    }

    val musicsResult = MediatorLiveData<SearchMusics>().apply {
        value = SearchMusics(-1, emptyList())
        addSource(searchResultLiveData) { this.value = it?.searchMusics }
    }

    val playlistsResult = MediatorLiveData<SearchPlaylists>().apply {
        value = SearchPlaylists(-1, emptyList())
        addSource(searchResultLiveData) { this.value = it?.searchPlaylists }
    }

    val videosResult = MediatorLiveData<SearchVideos>().apply {
        value = SearchVideos(-1, emptyList())
        addSource(searchResultLiveData) { this.value = it?.searchVideos }
    }

    val tieupsResult = MediatorLiveData<SearchTieups>().apply {
        value = SearchTieups(-1, emptyList())
        addSource(searchResultLiveData) { this.value = it?.searchTieups }
    }

    val isLoading = MutableLiveData<Boolean>()

    private val loadMoreEvent = EventFactory.createLiveData<Event<Unit>>()
    val loadMore: LiveData<Event<Unit>> = loadMoreEvent

    /**
     * Public so that code outside this class can see or replace the running search; search()
     * cancels it before starting another.
     */
    var searchJob: Job? = null

    /**
     * True only for a null result: a result whose lists are all empty still gives false here and
     * is reported through isNoResult instead.
     */
    val isEmptyResult = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(searchResultLiveData) { this.value = it == null }
    }

    /**
     * A null result gives true. Otherwise it is true only when the artist, album, music and tie-up
     * lists are all empty; the playlist and video lists are not checked.
     */
    val isNoResult = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(searchResultLiveData) {
            this.value = it?.run {
                searchArtists.items.isEmpty() &&
                    searchAlbums.items.isEmpty() &&
                    searchMusics.items.isEmpty() &&
                    searchTieups.items.isEmpty()
            } ?: true
        }
    }

    /**
     * search() reads this keyword, so it must be set before a retry can search anything.
     */
    val searchKeyword = MutableLiveData<String>()
    val searchKeywordLiveData: LiveData<String> = searchKeyword

    val suggestKeyword = MutableLiveData<String>()
    val suggestKeywordLiveData: LiveData<String> = suggestKeyword

    /**
     * A section's retry: the current keyword is searched again, replacing a search still running.
     * With no keyword yet nothing is searched.
     */
    fun search() {
        val keyword = searchKeywordLiveData.value
        if (keyword.isNullOrEmpty()) return
        searchJob?.cancel()
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared as
        // well as when a newer search starts.
        searchJob = viewModelScope.launch { SearchFreewordAsync(this@SearchResultViewModel, keyword).run() }
    }

    fun selectTab(index: Int) {
        tabIndexEvent.value = Event(index)
    }

    fun saveSearchText(text: String?) {
        // The history writes and the analytics call run on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            text?.let {
                // A null or empty text saves and logs nothing.
                if (text != "") {
                    // The text is shortened by StringUtils.truncate with a limit of 100 before it
                    // is stored or logged.
                    val keyword = StringUtils.truncate(100, text)
                    // Order matters: the keyword's existing entry is deleted, then it is saved
                    // again, then the history is trimmed.
                    searchResultUseCase.searchRepository.deleteSearchHistory(keyword)
                    searchResultUseCase.searchRepository.saveSearchHistory(keyword)
                    searchResultUseCase.searchRepository.trimSearchHistory()
                    // The logged word is the truncated keyword, the same one that was stored.
                    firebaseAnalyticsHelper.logEvent1(UiEvent.SEARCH_KEYWORD, BundleKey.searchWord, keyword)
                }
            }
        }
    }
}
