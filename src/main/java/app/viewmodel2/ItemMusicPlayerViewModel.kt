/*
 * Holds the display and download state of one music item and keeps it current as downloads finish.
 * On creation it registers itself with the download use case and, for a cloud track, asks the
 * tracker whether that track id is already completed. onCompleted later updates the item and state
 * when the matching track finishes, and onCleared unregisters the listener.
 */
package app.viewmodel2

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

class ItemMusicPlayerViewModel(
    itemMusic: ItemMusic, val itemId: String,
    val downloaderUseCase: DownloadUseCase
) : ViewModel(), MediaDownloadTracker.CompletionListener {
    /**
     * Seeded with the constructor's item; onCompleted replaces it with the finished download's
     * item.
     */
    private val itemMusic = MutableLiveData<ItemMusic>().also { it.value = itemMusic }
    /**
     * These public names refer to the same MutableLiveData objects, so callers can also write to
     * them.
     */
    val itemMusicPublic = this.itemMusic

    private val playerCommand: MutableLiveData<Event<ItemMusic>> =
        EventFactory.create()
    val playerCommandPublic = playerCommand

    private val favoriteStatus = MutableLiveData<Boolean>().also { it.value = false }
    val favoriteStatusPublic = favoriteStatus
    val downloadedFlag = MutableLiveData<Boolean>().also { it.value = false }
    val downloadedFlagPublic = downloadedFlag
    private val tracker: MutableLiveData<String> = MutableLiveData()

    private val downloadState = MutableLiveData<DownloadState>().also {
        it.value = DownloadState.None
    }
    val downloadStatePublic = downloadState

    private val loadingFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also {
        it.value = false
    }
    val loadingFlagPublic = loadingFlag
    private val errorEvent =
        EventFactory.create<Triple<String, ItemMusic, Boolean>>()
    val errorEventPublic = errorEvent

    init {
        downloaderUseCase.addDownloadListener(this)

        // Non-cloud items skip the check and stay at DownloadState.None.
        viewModelScope.launch {
            ((this@ItemMusicPlayerViewModel.itemMusic.value as? ItemMusic.Cloud)?.trackId?.toString())?.let {
                val isDownloaded = downloaderUseCase.downloadTracker.isCompleted(it)
                downloadState.value = if (isDownloaded) DownloadState.Downloaded else DownloadState.None
            }
        }
    }

    override fun onCleared() {
        // Unregistering stops the use case from calling back into a cleared view model.
        downloaderUseCase.removeDownloadListener(this)
        super.onCleared()
    }

    interface ItemMusicPlayerViewModelFactory {
        fun createViewModel(itemId: String, itemMusic: ItemMusic): ItemMusicPlayerViewModel
    }

    /**
     * Called for each finished download. The call is ignored when the current item is not cloud or
     * its trackId differs.
     */
    override fun onCompleted(itemMusic: ItemMusic.Cloud) {
        val cloud = this.itemMusic.value as? ItemMusic.Cloud ?: return
        if (cloud.trackId != itemMusic.trackId) {
            return
        }
        // viewModelScope runs on the main dispatcher, where setting LiveData.value is allowed.
        viewModelScope.launch {
            this@ItemMusicPlayerViewModel.itemMusic.value = itemMusic
            downloadState.value = DownloadState.Downloaded
        }
    }
}
