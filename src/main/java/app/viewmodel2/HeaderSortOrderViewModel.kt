/*
 * Holds the sort order shown in a header, loading it on creation and saving changes. The init
 * block launches loadSortOrder in viewModelScope, which reads the stored order off the main thread
 * and publishes it through sortOrderView. updateSortOrder hands a new order to a package-level
 * function.
 */
package app.viewmodel2

import app.viewmodel2.updateSortOrder as updateHeaderSortOrder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.usecase.SettingsUseCase2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.SortOrderDisplayType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

/**
 * ヘッダのソート順表示のViewModel
 * @param settingUseCase 設定情報を取得するUse Case
 * @param sortOrderDisplayType ヘッダのソート順の表示タイプ
 */
class HeaderSortOrderViewModel @AssistedInject constructor(
    val settingUseCase: SettingsUseCase2,
    @Assisted val sortOrderDisplayType: SortOrderDisplayType,
) : ViewModel() {

    private val _navigationEvents = EventFactory.create<Unit>()
    val navigationEventsView = _navigationEvents

    private val _messageEvent = EventFactory.create<Unit>()
    val messageEventsView = _messageEvent

    /**
     * Starts at NEW and stays there if loading fails.
     */
    private val _sortOrder = MutableLiveData<SortOrder>(SortOrder.NEW)
    val sortOrderView = _sortOrder

    init {
        viewModelScope.launch {
            loadSortOrder()
        }
    }

    suspend fun loadSortOrder() {
        when (
            val result =
                withContext(Dispatchers.IO) {
                    headerSortOrderFetch(this@HeaderSortOrderViewModel)
                }
        ) {
            is Result.Success -> {
               // setValue is allowed here because withContext returns to viewModelScope's main
               // dispatcher.
               _sortOrder.setValue(result.value)
            }
            is Result.Failure -> {
            }
        }
    }

    /**
     * Saves the chosen order and then shows it (UpdateHeaderSortOrder), in the view model's scope.
     */
    fun updateSortOrder(sortOrder: SortOrder) {
        viewModelScope.launch {
            updateHeaderSortOrder(sortOrder)
        }
    }

    /**
     * Only the display type is given at creation; the use case comes from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(sortOrderDisplayType: SortOrderDisplayType): HeaderSortOrderViewModel
    }
}
