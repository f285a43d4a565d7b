/*
 * Base for a pager tab that lists playlists. Construction starts a fetch through the use case on
 * IO and stores the result in playlists. filteredPlaylists and filterTitle are then derived from
 * that list and searchQuery, and subclasses supply only the category title. Loading is raised
 * before the fetch and cleared on either outcome; hasLoaded turns true only after a success.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProvider
import app.result.Result
import app.usecase.PlaylistSource

/**
 * プレイリストのリストを取得して絞り込む ViewModel の基底クラス
 */
abstract class PagerChildPlaylistViewModel <IP: ItemPlaylist> (
    repository: AndroidResourceProvider?,
    private val mediaPlaylistUseCase: PlaylistSource<IP>,
    val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    val repository: ResourceProvider? = repository

    /**
     * プレイリストのリスト
     */
    val playlists: MutableLiveData<List<IP>> = MutableLiveData()
    /**
     * Same object as playlists, so setting either one refilters filteredPlaylists.
     */
    val playlistsData = playlists

    /**
     * データの取得が完了しているかどうか
     */
    var hasLoaded = false
        private set

    /**
     * ローディング状態
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Same object as loadingState.
     */
    val loading = loadingState

    /**
     * 検索バーに入力された文字列
     */
    val searchQuery = MutableLiveData("")

    /**
     * 検索ボックスで絞り込まれたプレイリストのリスト
     */
    val filteredPlaylists = MediatorLiveData<List<IP>>().apply {
        // Each source refilters using the other's current value, with a null query or list treated
        // as empty. A new list with no query therefore passes through unchanged.
        addSource(playlistsData) { list ->
            value = filterByName(searchQuery.value.orEmpty(), list)
        }
        addSource(searchQuery) { query ->
            value = filterByName(query, playlistsData.value.orEmpty())
        }
    }

    /**
     * 絞り込み結果の件数を含むタイトル
     */
    val filterTitle = MediatorLiveData<String>().apply {
        // Only filteredPlaylists is a source, but a query change refilters first, so the title
        // follows the query too. For example, category "Mine" with 3 matches for rock gives Mine
        // (3, "rock"), and with no query gives Mine (3).
        addSource(filteredPlaylists) { list ->
            val query = searchQuery.value.orEmpty()
            val count = list.size
            value = if (query.isEmpty()) {
                "${getCategoryTitle()} ($count)"
            } else {
                "${getCategoryTitle()} ($count, \"$query\")"
            }
        }
    }

    /**
     * Runs after the properties above are initialized, so loadingState and playlists exist when
     * the fetch starts.
     */
    init {
        fetchPlaylistList()
    }

    fun fetchPlaylistList() {
        // Set synchronously before launching, so observers see loading immediately; the caller
        // must be on the main thread.
        loadingState.value = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                mediaPlaylistUseCase.fetchPlaylists()
            }
            when (result) {
                is Result.Success -> {
                    // Set before playlists, so any observer reacting to the new list already sees
                    // hasLoaded true.
                    hasLoaded = true
                    playlists.value = result.data
                    loadingState.value = false
                }
                is Result.Failure -> {
                    loadingState.value = false
                    val throwable = result.exception
                    if (throwable is HttpResponseException) {
                        apiErrorHandler.requestShowApiError(throwable.errorCode)
                    }
                }
            }
        }
    }

    abstract fun getCategoryTitle(): String

    companion object {

        /**
         * [ItemPlaylist.playlistName] で絞り込む
         */
        fun <T : ItemPlaylist> filterByName(searchQuery: String, list: List<T>): List<T> {

            // An empty query returns the same list instance, not a copy.
            if (searchQuery.isEmpty()) {
                return list
            }

            val result = ArrayList<T>()

            // Case-insensitive substring match that keeps the original order; for example, "Rock"
            // matches "Hard rock mix".
            list.forEach { item ->
                if (item.playlistName.contains(searchQuery, true)) {
                    result.add(item)
                }
            }

            return result
        }
    }
}
