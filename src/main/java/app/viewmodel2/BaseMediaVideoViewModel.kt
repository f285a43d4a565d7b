/*
 * Holds a fetched video list and a search text, and combines them through mediator LiveData into a
 * filtered list and a keyword. Building an instance wires these sources and starts a fetch at
 * once. The fetch runs in viewModelScope through VideoListFetchTask, which receives this view
 * model cast to its ItemVideo base type. Subclasses only supply getScreenId.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ResourceProviderImpl as ResourceHelper
import app.repository.ResourceProvider
import app.ui2.LiveDataDispatchObserver
import app.ui2.MultiObserver
import app.ui2.SwitchObserver4
import app.usecase.VideoListSource
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
abstract class BaseMediaVideoViewModel<IV : ItemVideo>(
    prefsProvider: ResourceProvider,
    val mediaVideoUseCase: VideoListSource<IV>,
    val apiErrorHandler: ApiErrorHandler,
) : ViewModel() {
    val prefs: ResourceProvider = prefsProvider
    var initialized = false

    /** 取得した動画リスト  */
    private val mutableVideoList = MutableLiveData<List<IV>>()
    val videoListData = mutableVideoList

    /** 読み込み中フラグ  */
    private val mutableLoading = MutableLiveData<Boolean>()
    val isLoading = mutableLoading

    /** The message of a failed fetch that no API error dialog reports. */
    val errorEvent = MutableLiveData<String>()

    // Search
    val searchText = MutableLiveData<String>().apply { value = "" }

    val filteredVideos: MediatorLiveData<List<IV>>
    val filterKeyword: MediatorLiveData<String>

    /**
     * This block relies on videoListData and searchText being declared above it, because property
     * initializers run in declaration order. Otherwise addSource would receive null sources.
     */
    init {
        filteredVideos = MediatorLiveData<List<IV>>().apply {
            addSource(videoListData, MultiObserver(11, this@BaseMediaVideoViewModel, this))
            addSource(searchText, SwitchObserver4(18, this, this@BaseMediaVideoViewModel))
        }
        filterKeyword = MediatorLiveData<String>().apply {
            addSource(filteredVideos, LiveDataDispatchObserver(23, this@BaseMediaVideoViewModel, this))
        }
        // The fetch starts during construction, so the loading flag is already true before any
        // observer subscribes.
        fetchVideos()
    }

    abstract fun getScreenId(): String

    fun fetchVideos() {
        // The flag is set on the caller's thread before the coroutine launches.
        // MutableLiveData.value must be set from the main thread.
        mutableLoading.value = true

        // 動画リストの取得
        viewModelScope.launch {
            // The cast is unchecked; the class-level suppression covers it.
            VideoListFetchTask(this@BaseMediaVideoViewModel as BaseMediaVideoViewModel<ItemVideo>).run()
        }
    }

    /**
     * An empty word returns data unchanged. Any other word filters the whole fetched list, not the
     * data argument. The match ignores case and checks the title or the artist name, so "ab"
     * matches the title "ABC". If nothing has been fetched yet, the result is empty.
     */
    fun filterVideos(word: String, data: List<IV>): List<IV> {
        if (word.isEmpty()) return data

        // 入力文字列で検索（対象は取得済みの動画リスト全体）
        val filtered = mutableVideoList.value?.filter { video ->
            video.videoTitle.contains(word, ignoreCase = true) || video.artistName.contains(word, ignoreCase = true)
        } ?: emptyList()

        return filtered
    }
}
