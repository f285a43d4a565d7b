/*
 * Holds the state for a history screen, each piece as mutable live data with a read-only view.
 * That state is the list given at creation, a selection set that starts empty, a loading flag and
 * a Boolean event source. Nothing here fetches or changes these values; historyUseCase and
 * apiErrorHandler are public so other code can drive them.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo
import app.common.EventFactory
import app.usecase.HistoryUseCase

/**
 * 履歴を扱うViewModel
 */
class HistoryViewModel2(
    val historyUseCase: HistoryUseCase,
    val apiErrorHandler: ApiErrorHandler,
    private val initData: List<ItemVideo.Cloud>,
) : ViewModel() {

    /**
     * データフェッチの状態
     */
    val loadingState = MutableLiveData<Boolean>()

    /**
     * データフェッチの状態
     */
    val loading: LiveData<Boolean>
        get() = loadingState

    /**
     * Public despite the underscore, so callers may post to it directly; items is the same object
     * seen as read-only.
     */
    val _items = EventFactory.create<Boolean>()

    val items: LiveData<Event<Boolean>> = _items

    private val initialItems = MutableLiveData<List<ItemVideo.Cloud>>()

    /**
     * `ViewModel` の生成時に与えられた [initData] を初期値とするリスト
     */
    val items2: LiveData<List<ItemVideo.Cloud>>
        get() = initialItems

     val selectedItems = MutableLiveData<Set<ItemVideo.Cloud>>()

    val selection: LiveData<Set<ItemVideo.Cloud>> = selectedItems

    /**
     * initData is published once when the view model is built, and selection starts as an empty
     * set rather than null.
     */
    init {
        initialItems.value = initData
        selectedItems.value = mutableSetOf()
    }

    interface Factory {
        fun create(initData: List<ItemVideo.Cloud>): HistoryViewModel2
    }

}
