/*
 * Holds the display and download state of one music item in an add-music list, exposing it to data
 * binding through observable fields and LiveData. At construction a cloud item's state is derived
 * from the download tracker and the progress query. The view model then registers itself with
 * three listener sets, and onCleared removes the same three. Each callback posts its update
 * through viewModelScope and acts only when its track id matches the cloud item currently held in
 * musicData, so events for other tracks are ignored.
 */
package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.MediaDownloadTracker
import app.event.Event
import app.common.EventFactory
import app.usecase.DownloadUseCase
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.launch

class ItemAddMusicViewModel(
    itemMusic: ItemMusic,
    selected: Boolean,
    private val downloaderUseCase: DownloadUseCase,
) : ViewModel(), MediaDownloadTracker.Listener, MediaDownloadTracker.RemovalListener, MediaDownloadTracker.CompletionListener {

    val tieup: ObservableField<String> = ObservableField()

    val selected: ObservableField<Boolean> = ObservableField(selected)

    private val _musicData = MutableLiveData<ItemMusic>().apply { value = itemMusic }
    val musicData: MutableLiveData<ItemMusic> = _musicData

    /**
     * Starts as None so observers have a value before the asynchronous check in init finishes.
     */
    private val _downloadState: MutableLiveData<DownloadState> = MutableLiveData<DownloadState>().apply { value = DownloadState.None }

    val downloadState: MutableLiveData<DownloadState> = _downloadState

    private val _addResult = EventFactory.eventLiveData<ItemMusic>()
    val addResult: MutableLiveData<Event<ItemMusic>> = _addResult

    private val _deleteResult = EventFactory.eventLiveData<ItemMusic>()
    val deleteResult: MutableLiveData<Event<ItemMusic>> = _deleteResult

    val likeButton: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Only cloud items carry a tieup and a track id; any other item gets an empty tieup and
        // keeps the None state.
        if (itemMusic is ItemMusic.Cloud) {
            tieup.set(itemMusic.tieup)
            viewModelScope.launch {
                val trackId = itemMusic.trackId
                val downloading = downloaderUseCase.downloadTracker.trackedDownloads.containsKey(trackId.toString())
                val downloaded = downloaderUseCase.downloadTracker.isCompleted(trackId.toString())
                val percent = downloaderUseCase.getDownloadProgress(trackId)
                // Being tracked is tested before completion, so a tracked track reads as Queued at
                // progress 0.0 and as Downloading(0.4) at 0.4. Only an untracked, completed track
                // reads as Downloaded.
                this@ItemAddMusicViewModel.downloadState.value = when {
                    downloading && percent <= 0.0f -> DownloadState.Queued
                    downloading && percent > 0.0f -> DownloadState.Downloading(percent)
                    downloaded -> DownloadState.Downloaded
                    else -> DownloadState.None
                }
            }
        } else
            tieup.set("")

        // Registration happens for every item type and must stay paired with the removals in
        // onCleared, or the use case keeps calling this view model after it is cleared.
        downloaderUseCase.downloadTracker.listeners.add(this)
        downloaderUseCase.addProgressListener(this)
        downloaderUseCase.addDownloadListener(this)

    }

    override fun onCleared() {
        downloaderUseCase.downloadTracker.listeners.remove(this)
        downloaderUseCase.removeProgressListener(this)
        downloaderUseCase.removeDownloadListener(this)
        super.onCleared()
    }

    /**
     * Swaps in the downloaded copy of the item, so musicData carries the completed download's
     * fields rather than the original ones.
     */
    override fun onCompleted(downloadedMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            val music = _musicData.value
            if (music is ItemMusic.Cloud && music.trackId == downloadedMusic.trackId) {
                _musicData.value = downloadedMusic
                _downloadState.value = DownloadState.Downloaded
            }
        }
    }

    override fun onRemoved(trackId: Long) {
        viewModelScope.launch {
            (_musicData.value as? ItemMusic.Cloud)?.apply {
                if (this.trackId == trackId) {
                    // Clear the local download information of the removed track
                    _musicData.value = this.copy(isDownloaded = false, downloadSoundQuality = null, downloadedFileSize = 0L)
                    _downloadState.value = DownloadState.None
                }
            }
        }
    }

    override fun onQueued(downloadedMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            (_musicData.value as? ItemMusic.Cloud)?.apply {
                if (this.trackId == downloadedMusic.trackId)
                    _downloadState.value = DownloadState.Queued
            }
        }
    }

    override fun onStarted(downloadedMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            (_musicData.value as? ItemMusic.Cloud)?.apply {
                if (this.trackId == downloadedMusic.trackId)
                    // A started download still shows Queued; Downloading is set only by onProgress
                    // with positive progress.
                    _downloadState.value = DownloadState.Queued
            }
        }
    }

    override fun onProgress(downloadedMusic: ItemMusic.Cloud, progress: Float) {
        viewModelScope.launch {
            (_musicData.value as? ItemMusic.Cloud)?.apply {
                if (this.trackId == downloadedMusic.trackId) {
                    // Progress of 0.0 or below stays Queued; 0.25 gives Downloading(0.25).
                    _downloadState.value = if (progress > 0.0f) DownloadState.Downloading(progress) else DownloadState.Queued
                }
            }
        }
    }

    override fun onFailed(downloadedMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            (_musicData.value as? ItemMusic.Cloud)?.apply {
                if (this.trackId == downloadedMusic.trackId)
                    // Failure and cancellation both fall back to None and leave musicData as it
                    // was.
                    _downloadState.value = DownloadState.None
            }
        }
    }

    override fun onCanceled(downloadedMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            (_musicData.value as? ItemMusic.Cloud)?.apply {
                if (this.trackId == downloadedMusic.trackId)
                    _downloadState.value = DownloadState.None
            }
        }
    }

    /**
     * Callers supply only the selection flag and the item; the implementation provides the
     * download use case.
     */
    interface ItemAddMusicFactory {
        fun create(selected: Boolean, itemMusic: ItemMusic): ItemAddMusicViewModel
    }
}
