/*
 * Holds listening-history state seeded from the list given to its factory: the list itself, live
 * data of that list, a loading flag, a Boolean result event and a selection set.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.usecase.HistoryUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic

class HistoryViewModel(val historyUseCase: HistoryUseCase, val apiErrorHandler: ApiErrorHandler, initData: List<ItemMusic>) : ViewModel() {

    interface HistoryViewModelFactory {
        fun create(initData: List<ItemMusic>): HistoryViewModel
    }

    val musicList = initData
    val isLoading = MutableLiveData<Boolean>()
    val resultEvent = EventFactory.create<Boolean>()
    val resultLive = resultEvent
    val musicListLive = MutableLiveData(initData)
    /**
     * Starts as an empty mutable set; selectedSetLive is the same object.
     */
    val selectedSet = MutableLiveData<MutableSet<ItemMusic>>(mutableSetOf())
    val selectedSetLive = selectedSet
}
