/*
 * Tracks downloaded cloud videos and which of them the user has selected for deletion. The list
 * comes from videoUseCase on creation and again after each completed or removed download that the
 * tracker reports. The view model subscribes by adding itself to the tracker's completed and
 * removed listener lists in init and takes itself out in onCleared. A removal drops the matching
 * selection, and once the selection is empty while isDeleteRequested is true, one navigation event
 * is emitted and the flag is reset.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.VideoDownloadTracker
import app.event.Event
import app.common.EventFactory
import logging.Logger
import app.result.Result
import app.usecase.DownloadUseCase
import app.usecase.VideoUseCase
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudVideoCacheDeleteViewModel(
    @JvmField val downloaderUseCase: DownloadUseCase,
    private val videoUseCase: VideoUseCase,
) : ViewModel(),
    VideoDownloadTracker.DownloadCompletedListener,
    VideoDownloadTracker.DownloadRemovedListener {

    /**
     * Guards against overlapping loads; only a forced call runs while it is true, and both result
     * branches reset it.
     */
    private var isFetching = false
    var isDeleteRequested = false

    private val cloudVideos = MutableLiveData<List<ItemVideo.Cloud>>()
    val cloudVideosView: LiveData<List<ItemVideo.Cloud>> = cloudVideos

    @JvmField val navigationEvents = EventFactory.create<Unit>()
    val navigationEventsView: LiveData<Event<Unit>> = navigationEvents

    val hasSelection = MutableLiveData<Boolean>().apply { value = false }
    val hasSelectionView: LiveData<Boolean> = hasSelection

    /**
     * Ordered and duplicate-free, so its size can be compared directly with the list size.
     */
    val selectedItems = linkedSetOf<ItemVideo.Cloud>()
    val allSelected = MutableLiveData(false)
    val allSelectedView: LiveData<Boolean> = allSelected

    init {
        fetchDownloadedCloudVideos(true)
        downloaderUseCase.videoDownloadTracker.completedListeners.add(this)
        downloaderUseCase.videoDownloadTracker.removedListeners.add(this)
    }

    override fun onDownloadRemoved(trackId: Long) {
        viewModelScope.launch {
            // Every selected entry with the removed track id is dropped before hasSelection is
            // recomputed.
            selectedItems.retainAll { it.trackId != trackId }
            hasSelection.value = selectedItems.isNotEmpty()
            fetchDownloadedCloudVideos(false)
            // Example: deleting three selected videos makes three callbacks, and only the third,
            // which empties the set, triggers navigation.
            if (selectedItems.isEmpty() && isDeleteRequested) {
                isDeleteRequested = false
                navigationEvents.value = Event(Unit)
            }
        }
    }

    override fun onDownloadCompleted(itemVideo: ItemVideo.Cloud) {
        fetchDownloadedCloudVideos(false)
    }

    override fun onCleared() {
        super.onCleared()
        downloaderUseCase.videoDownloadTracker.completedListeners.remove(this)
        downloaderUseCase.videoDownloadTracker.removedListeners.remove(this)
    }

    fun fetchDownloadedCloudVideos(force: Boolean) {
        viewModelScope.launch {
            // A fetch already in progress is only overridden when forced
            if (!force && isFetching) return@launch
            isFetching = true
            when (val result = withContext(Dispatchers.IO) { videoUseCase.getVideos() }) {
                is Result.Success -> {
                    cloudVideos.value = result.data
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
        // True only when the list is loaded and its size matches the selection count, for example
        // 4 videos and 4 selected.
        allSelected.value = cloudVideos.value?.size == selectedItems.size
    }
}
