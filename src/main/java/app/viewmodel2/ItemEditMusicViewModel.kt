/*
 * Tracks one playlist item's music and its download state for the UI. The music LiveData is fed
 * from playlistItemData through a mediator, so replacing the playlist item also replaces the
 * music. For cloud tracks, the download state is read once from the download use case and then
 * follows tracker callbacks. Each callback moves onto viewModelScope and acts only when the
 * reported track id matches the current cloud music. Listeners registered in init are removed in
 * onCleared.
 */
package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.MediaDownloadTracker
import app.event.Event
import app.common.EventFactory
import app.repository.MediatorHomeObserver
import app.usecase.DownloadUseCase
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylistItem
import kotlinx.coroutines.launch

/** Holds the music of one playlist item and follows its download state. */
class ItemEditMusicViewModel(
    itemMyPlaylistItem: ItemMyPlaylistItem,
    private val downloaderUseCase: DownloadUseCase
) : ViewModel(), MediaDownloadTracker.Listener, MediaDownloadTracker.CompletionListener,
    MediaDownloadTracker.RemovalListener {

    /**
     * Takes only the playlist item, so each implementation has to supply the download use case
     * itself.
     */
    interface Factory {
        fun create(itemMyPlaylistItem: ItemMyPlaylistItem): ItemEditMusicViewModel
    }

    // データ元がPlaylistItem
    val playlistItemData = MutableLiveData<ItemMyPlaylistItem>()

    // 音楽データ
    val music = MediatorLiveData<ItemMusic>()
    val musicData: LiveData<ItemMusic>
        get() = music

    // 状態
    val uiState = EventFactory.newEventLiveData<ItemMyPlaylistItem>()
    val uiStateData: LiveData<Event<ItemMyPlaylistItem>>
        get() = uiState

    val downloadState = MutableLiveData<DownloadState>()
    val downloadStateData: LiveData<DownloadState>
        get() = downloadState

    /**
     * Bound through data binding and set once in init: the cloud track's tieup, or an empty string
     * for any other music.
     */
    val tieup = ObservableField<String>()

    init {
        playlistItemData.value = itemMyPlaylistItem
        music.addSource(playlistItemData, MediatorHomeObserver(music, 6))
        // Set synchronously so observers have a state before the asynchronous query below
        // finishes.
        downloadState.value = DownloadState.None
        val data = itemMyPlaylistItem.itemMusic
        if (data is ItemMusic.Cloud) {
            tieup.set(data.tieup)
            viewModelScope.launch {
                val contains = downloaderUseCase.containsDownload(data.trackId)
                val isDownloaded = downloaderUseCase.isDownloaded(data.trackId.toString())
                val progress = downloaderUseCase.getDownloadProgress(data.trackId)
                // A track still in the download queue takes priority over an earlier finished
                // copy. For example, contains with progress 0 gives Queued, contains with progress
                // 0.4 gives Downloading(0.4), and not contained but downloaded gives Downloaded.
                downloadState.value = when {
                    contains && progress <= 0f -> DownloadState.Queued
                    contains && progress > 0f -> DownloadState.Downloading(progress)
                    isDownloaded -> DownloadState.Downloaded
                    else -> DownloadState.None
                }
            }
        } else {
            tieup.set("")
        }
        // This registers with three listener sets. onCleared must undo all three, or the tracker
        // keeps calling a cleared view model.
        downloaderUseCase.downloadTracker.listeners.add(this)
        downloaderUseCase.run {
            addDownloadListener(this@ItemEditMusicViewModel)
            addProgressListener(this@ItemEditMusicViewModel)
        }
    }

    /**
     * The check uses music.value rather than the constructor item, so it follows replacements made
     * through playlistItemData. The track id filter is needed because callbacks arrive for every
     * track, not just this one.
     */
    override fun onQueued(cloudMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            if (music.value is ItemMusic.Cloud && (music.value as ItemMusic.Cloud).trackId == cloudMusic.trackId) {
                downloadState.value = DownloadState.Queued
            }
        }
    }

    /**
     * A started download still shows as Queued. Downloading appears only once onProgress reports a
     * positive value.
     */
    override fun onStarted(cloudMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            if (music.value is ItemMusic.Cloud && (music.value as ItemMusic.Cloud).trackId == cloudMusic.trackId) {
                downloadState.value = DownloadState.Queued
            }
        }
    }

    override fun onProgress(cloudMusic: ItemMusic.Cloud, progress: Float) {
        viewModelScope.launch {
            if (music.value is ItemMusic.Cloud && (music.value as ItemMusic.Cloud).trackId == cloudMusic.trackId) {
                downloadState.value = when {
                    // A progress of zero or less, such as 0f at the very start, is still shown as
                    // Queued.
                    progress > 0f -> DownloadState.Downloading(progress)
                    else -> DownloadState.Queued
                }
            }
        }
    }

    override fun onCompleted(cloudMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            val current = music.value ?: return@launch
            if (current is ItemMusic.Cloud && current.trackId == cloudMusic.trackId) {
                // Reassigning the same value notifies music observers again, so views bound to the
                // music can redraw after completion.
                music.value = current
                downloadState.value = DownloadState.Downloaded
            }
        }
    }

    override fun onCanceled(cloudMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            if (music.value is ItemMusic.Cloud && (music.value as ItemMusic.Cloud).trackId == cloudMusic.trackId) {
                downloadState.value = DownloadState.None
            }
        }
    }

    override fun onFailed(cloudMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            if (music.value is ItemMusic.Cloud && (music.value as ItemMusic.Cloud).trackId == cloudMusic.trackId) {
                downloadState.value = DownloadState.None
            }
        }
    }

    /**
     * Only a track id is given here, so the match is on the id alone.
     */
    override fun onRemoved(trackId: Long) {
        viewModelScope.launch {
            val currentMusic = music.value
            if (currentMusic is ItemMusic.Cloud && currentMusic.trackId == trackId) {
                // The removed file leaves the track marked not downloaded with no quality and zero size,
                // pushed through playlistItemData so music follows.
                val newMusic = currentMusic.copy(isDownloaded = false, downloadSoundQuality = null, downloadedFileSize = 0L)
                // If playlistItemData is null, the safe call assigns null, and the music is not
                // updated.
                playlistItemData.value =
                    playlistItemData.value?.copy(itemMusic = newMusic)
                downloadState.value = DownloadState.None
            }
        }
    }

    /**
     * Unregistering before super.onCleared stops tracker callbacks from launching into a scope
     * that is being cancelled.
     */
    override fun onCleared() {
        downloaderUseCase.downloadTracker.listeners.remove(this)
        downloaderUseCase.run {
            removeDownloadListener(this@ItemEditMusicViewModel)
            removeProgressListener(this@ItemEditMusicViewModel)
        }
        super.onCleared()
    }
}
