/*
 * Base for pager pages that show a music list. Construction starts a fetch from the
 * MusicListSource on the IO dispatcher, and the result sets musicList, loading and loaded and
 * fires one of two one-shot events. filteredMusicList recomputes from searchQuery and musicList
 * whenever either changes, and titleLive follows it, adding the query to the list name. Subclasses
 * supply only getListName.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.result.Result
import app.common.EventFactory
import app.event.Event
import app.usecase.MusicListSource
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PagerChildMusicListViewModel<IM : ItemMusic>(
    resourceProvider: AndroidResourceProvider,
    private val mediaMusicUseCase: MusicListSource<IM>,
    private val apiErrorHandler: ApiErrorHandler,
) : ViewModel() {
    private val playbackRepository =
        resourceProvider
    /**
     * Starts as an empty list rather than null, so the filter and title have a list before the
     * first fetch finishes.
     */
    val musicList =
        MutableLiveData<List<IM>>().
            also { it.value = emptyList() }
    private val musicListLive =
        musicList
    val loading =
        MutableLiveData<Boolean>()
    private val loadingLive =
        loading

    /** Fires once a fetch has failed, after loading is cleared. */
    val errorEvent = EventFactory.create<Unit>()

    /** Fires once a fetch has delivered its list, after loading is cleared. */
    val refreshFinished = EventFactory.create<Unit>()

    /**
     * Starts empty, so the filter passes the whole list through until a query is set.
     */
    val searchQuery =
        MutableLiveData<String>().
            also { it.value = "" }

    /**
     * Both sources ignore the value they deliver and recompute from the current query and list, so
     * either change gives the same result. As a MediatorLiveData it follows them only while it has
     * an active observer.
     */
    val filteredMusicList =
        MediatorLiveData<List<IM>>().
            also { mediatorLiveData ->
                mediatorLiveData.
                    addSource(musicListLive) {
                        mediatorLiveData.
                            value =
                            filterMusicList(
                                searchQuery.value.
                                    orEmpty(),
                                musicList.
                                    value.
                                    orEmpty(),
                            )
                    }
                mediatorLiveData.
                    addSource(searchQuery) {
                        mediatorLiveData.
                            value =
                            filterMusicList(
                                searchQuery.
                                    value.
                                    orEmpty(),
                                musicList.
                                    value.
                                    orEmpty(),
                            )
                    }
            }

    internal val titleLive =
        MediatorLiveData<String>().
            apply {
                addSource(
                    filteredMusicList
                ) {
                    // With list name Songs and query rock, the title becomes Songs ('rock'). A
                    // null or whitespace-only query gives just the name.
                    value =
                        if (
                            searchQuery.
                                value.
                                isNullOrBlank()
                        ) {
                            getListName()
                        } else {
                            "${
                                getListName()
                            } ('${
                                searchQuery.
                                    value
                            }')"
                        }
                }
            }

    /**
     * Set to true on the first successful fetch and never reset here, so it stays true after a
     * later failure.
     */
    var loaded: Boolean =
        false

    /**
     * Declared after the properties, so musicList, loading and both events exist before the fetch
     * writes to them.
     */
    init {
        fetchMusicList()
        // 生成のみで参照されない LiveData
        MutableLiveData<Any>()
    }

    abstract fun getListName(): String

    /**
     * Each call launches its own coroutine. If calls overlap, whichever fetch finishes last
     * decides musicList and loading.
     */
    fun fetchMusicList() {
        // 曲一覧取得処理
        loading.
            value =
            true
        // viewModelScope resumes on the main dispatcher after withContext, which lets the LiveData
        // values be set directly. The coroutine is cancelled when the view model is cleared.
        viewModelScope.
            // Jetpack Extensions
            launch {
                val musicListResult =
                    withContext(
                        Dispatchers.IO
                    ) {
                        mediaMusicUseCase.
                            fetchMusicList()
                    }

                // 曲一覧の取得が成功した時
                when (musicListResult) {
                    is Result.Success -> {
                        loaded = true
                        musicList.
                            value =
                            musicListResult.
                                data
                        loading.
                            value =
                            false
                        refreshFinished.value = Event(Unit)
                    }

                    // 曲一覧の取得が失敗した時
                    is Result.Failure -> {
                        loading.
                            value =
                            false
                        errorEvent.value = Event(Unit)
                        // Only HttpResponseException carries an error code to report. Other
                        // exceptions end with just the cleared loading flag and the error event.
                        when (musicListResult.
                            exception
                        ) {
                            is HttpResponseException -> {
                                apiErrorHandler.
                                    requestShowApiError(
                                        musicListResult.
                                            exception.
                                            errorCode
                                    )
                            }
                        }
                    }
                }
            }
    }

    /**
     * An empty query returns the given list unchanged. Otherwise an item is kept when its title or
     * artist name contains the query, ignoring case, so the query bea keeps a track titled Beat
     * It.
     */
    fun filterMusicList(
        query: String,
        musicList: List<IM>,
    ): List<IM> {
        return if (query.isEmpty()) {
            musicList
        } else {
            this.musicList.
                value?.
                filter { musicSource ->
                    val filterText =
                        query
                    val musicTitle =
                        musicSource.
                            title
                    val artistName =
                        musicSource.
                            artistName
                    // 曲名とアーティスト名の部分一致を判定する
                    musicTitle.
                        contains(
                            other = filterText,
                            ignoreCase = true
                        ) or artistName.
                        contains(
                            other = filterText,
                            ignoreCase = true
                        )
                } ?: emptyList()
        }
    }
}
