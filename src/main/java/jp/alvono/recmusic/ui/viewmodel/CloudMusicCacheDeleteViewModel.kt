/*
 * Keeps the list of downloaded cloud music entries, each paired with its file details, and the
 * user's selection of them for deletion. The list is loaded from musicUseCase on creation and
 * reloaded whenever downloaderUseCase reports a finished download or a removal. The view model
 * registers itself with downloaderUseCase in init and unregisters in onCleared. The removal
 * callback and updateAllSelected keep selectedItems, hasSelection and allSelected in step, and a
 * navigation event fires once every selected item is gone after isDeleteRequested was set.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.MediaDownloadTracker
import app.event.Event
import app.common.EventFactory
import logging.Logger
import app.result.Result
import app.usecase.DownloadUseCase
import app.usecase.MusicUseCase
import jp.alvono.recmusic.model.FileInfo
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudMusicCacheDeleteViewModel(
    @JvmField val downloaderUseCase: DownloadUseCase,
    private val musicUseCase: MusicUseCase,
) : ViewModel(),
    MediaDownloadTracker.CompletionListener,
    MediaDownloadTracker.RemovalListener {

    /**
     * Set while a load runs and cleared on both success and failure, so non-forced refreshes that
     * arrive meanwhile are dropped rather than queued.
     */
    private var isFetching = false
    var isDeleteRequested = false

    val cloudMusics = MutableLiveData<List<Pair<ItemMusic.Cloud, FileInfo.Music>>>()
    val cloudMusicsView: LiveData<List<Pair<ItemMusic.Cloud, FileInfo.Music>>> = cloudMusics

    @JvmField val navigationEvents = EventFactory.create<Unit>()
    val navigationEventsView: LiveData<Event<Unit>> = navigationEvents

    val hasSelection = MutableLiveData<Boolean>().apply { value = false }
    val hasSelectionView: LiveData<Boolean> = hasSelection

    /**
     * A linked set keeps selection order and ignores a second add of the same item.
     */
    val selectedItems = linkedSetOf<ItemMusic.Cloud>()
    val allSelected = MutableLiveData(false)
    val allSelectedView: LiveData<Boolean> = allSelected

    init {
        fetchDownloadedCloudMusics(true)
        downloaderUseCase.addDownloadListener(this)
        downloaderUseCase.addProgressListener(this)
    }

    override fun onRemoved(trackId: Long) {
        viewModelScope.launch {
            // Runs on viewModelScope's main dispatcher, so the selection and LiveData values
            // change on the thread the UI observes.
            selectedItems.retainAll { it.trackId != trackId }
            hasSelection.value = selectedItems.isNotEmpty()
            fetchDownloadedCloudMusics(false)
            // Example: with two items selected and deletion requested, the first removal leaves
            // one and nothing more happens; the second empties the set, clears the flag and emits
            // one navigation event.
            if (selectedItems.isEmpty() && isDeleteRequested) {
                isDeleteRequested = false
                navigationEvents.value = Event(Unit)
            }
        }
    }

    override fun onCleared() {
        downloaderUseCase.removeDownloadListener(this)
        downloaderUseCase.removeProgressListener(this)
        super.onCleared()
    }

    override fun onCompleted(itemMusic: ItemMusic.Cloud) {
        fetchDownloadedCloudMusics(false)
    }

    fun fetchDownloadedCloudMusics(force: Boolean) {
        viewModelScope.launch {
            // A fetch already in progress is only overridden when forced
            if (!force && isFetching) return@launch
            isFetching = true

            when (val result = withContext(Dispatchers.IO) { musicUseCase.getCloudMusicWithFileInfo() }) {
                is Result.Success -> {
                    cloudMusics.value = result.data
                    isFetching = false
                }
                is Result.Failure -> {
                    Logger.crashLogger.log(result.exception)
                    isFetching = false
                }
            }
        }
    }

    fun updateAllSelected() {
        // A null list gives false, while an empty list with nothing selected gives true because 0
        // equals 0.
        allSelected.value = cloudMusics.value?.size == selectedItems.size
    }
}
