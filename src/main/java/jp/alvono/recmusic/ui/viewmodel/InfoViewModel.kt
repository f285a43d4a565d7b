/*
 * Loads app information and splits it into notice and maintenance lists. Creation starts
 * fetchInformation, which on success publishes both lists as events and then runs
 * fetchNotReadInformation; that second fetch sets the Information value, which two mediators map
 * onto noticeListView and maintenanceListView. Each fetch runs on the IO dispatcher, and its
 * result is set back on viewModelScope's main dispatcher.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.model.Information
import jp.alvono.recmusic.model.ItemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.result.Result
import app.usecase.InformationUseCase

class InfoViewModel(val informationUseCase: InformationUseCase) : ViewModel() {

    /**
     * Filled by the full fetch, apart from the mediator lists that come from the unread fetch.
     */
    private val _noticeEvent = MutableLiveData<List<ItemInfo>>()
    val noticeEventView: LiveData<List<ItemInfo>>
        get() = _noticeEvent

    private val _maintenanceEvent = MutableLiveData<List<ItemInfo>>()
    val maintenanceEventView: LiveData<List<ItemInfo>>
        get() = _maintenanceEvent

    private val _information = MutableLiveData<Information>()
    val informationView: LiveData<Information>
        get() = _information

    /**
     * Both mediators copy the lists of the latest Information and stay empty until the first
     * successful unread fetch.
     */
    private val _noticeList = MediatorLiveData<List<ItemInfo>>()
    val noticeListView: LiveData<List<ItemInfo>>
        get() = _noticeList
    private val _maintenanceList = MediatorLiveData<List<ItemInfo>>()
    val maintenanceListView: LiveData<List<ItemInfo>>
        get() = _maintenanceList

    init {
        _noticeList.addSource(informationView) { _noticeList.value = it.noticeList }
        _maintenanceList.addSource(informationView) { _maintenanceList.value = it.maintenanceList }
        fetchInformation()
    }

    /**
     * Can be called again to refresh; each call launches its own coroutine, so overlapping calls
     * may finish in either order and the last to finish wins.
     */
    fun fetchInformation() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                informationUseCase()
            }
            when (result) {
                is Result.Success -> {
                    _noticeEvent.value = result.value.noticeList
                    _maintenanceEvent.value = result.value.maintenanceList
                    // The unread fetch starts only after a successful full fetch; a failure is
                    // logged and leaves earlier values as they were.
                    fetchNotReadInformation()
                }
                is Result.Failure -> Logger.logError(result.error)
            }
        }
    }

    /**
     * Reads app info from the repository directly, not through the use case's invoke; a failure
     * leaves _information as it was.
     */
    fun fetchNotReadInformation() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The successful result is logged and passed on as a new success
                when (val unread: Result<Information> = informationUseCase.informationRepository.observeAppInfo()) {
                    is Result.Success -> {
                        Logger.logInfo(unread.toString())
                        Result.Success(unread.value)
                    }
                    is Result.Failure -> unread
                }
            }
            when (result) {
                is Result.Success -> _information.value = result.value
                is Result.Failure -> Logger.logError(result.error)
            }
        }
    }
}
