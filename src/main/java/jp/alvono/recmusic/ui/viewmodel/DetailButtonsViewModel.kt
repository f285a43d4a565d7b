/*
 * Holds the music items for a detail screen's buttons and derives the selection, its download
 * state and the button state from them through a chain of mediator LiveData. The view model
 * registers itself as both download listeners when built and unregisters in onCleared, so the two
 * calls must stay paired. When a download completes or a track is removed, it recomputes whether
 * every selected cloud track is downloaded and pushes that into the download-state mediator, which
 * in turn feeds the button state.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.SwitchObserver2
import app.download.MediaDownloadTracker
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.launch
import app.observer.SwitchObserver
import app.repository.LiveDataObserver
import app.repository.MediatorListObserver
import app.usecase.DownloadUseCase
import app.usecase.LoginUseCase
import app.usecase.ShopUseCase
import app.common.EventFactory

class DetailButtonsViewModel(
    private val loginUseCase: LoginUseCase,
    private val shopUseCase: ShopUseCase,
    @JvmField val downloaderUseCase: DownloadUseCase
) : ViewModel(), MediaDownloadTracker.CompletionListener, MediaDownloadTracker.RemovalListener {

    /**
     * musicListData and musicListSource are the same instance, so any value set here flows on into
     * selectedMusic.
     */
    val musicList = MutableLiveData<List<ItemMusic>>(emptyList())
    val musicListData = musicList
    val musicListSource = musicList
    val selectedMusic = MediatorLiveData<List<ItemMusic>>().apply {
        addSource(musicListData, MediatorListObserver(this, 1))
    }

    private val hasNotDownloadedState = MediatorLiveData<Boolean>().apply {
        addSource(selectedMusic, SwitchObserver(10, this, this@DetailButtonsViewModel))
    }
    val hasNotDownloaded = hasNotDownloadedState
    val selectedMusicState = MediatorLiveData<Any?>().apply {
        addSource(selectedMusic, LiveDataObserver(this, 3))
    }

    val buttonsState = MediatorLiveData<Any>().apply {
        addSource(hasNotDownloaded, SwitchObserver2(7, this, this@DetailButtonsViewModel))
    }

    val cloudListResult = EventFactory.create<List<ItemMusic.Cloud>>()
    val cloudListEvent = cloudListResult
    private val removeResult = EventFactory.create<Unit>()
    val removeEvent = removeResult
    val downloadResult = EventFactory.create<List<ItemMusic>>()
    val downloadEvent = downloadResult

    init {
        downloaderUseCase.addDownloadListener(this)
        downloaderUseCase.addProgressListener(this)
    }

    override fun onRemoved(trackId: Long) {
        viewModelScope.launch {
            // viewModelScope dispatches on the main thread, where setValue must be called.
            selectedMusic.value?.let { hasNotDownloadedState.setValue(isAllDownloaded(it as List<ItemMusic.Cloud>)) }
        }
    }

    /**
     * Removes both listeners added in init, so a cleared view model gets no more download
     * callbacks.
     */
    override fun onCleared() {
        downloaderUseCase.removeDownloadListener(this)
        downloaderUseCase.removeProgressListener(this)
        super.onCleared()
    }

    override fun onCompleted(mediaItem: ItemMusic.Cloud) {
        viewModelScope.launch {
            selectedMusic.value?.let { hasNotDownloadedState.setValue(isAllDownloaded(it as List<ItemMusic.Cloud>)) }
        }
    }

    /**
     * Returns true at the first track the use case does not report as downloaded, checked by its
     * trackId as a string. An empty list returns false, so isAllDownloaded is true when nothing is
     * selected.
     */
    fun hasNotDownloaded(musicList: List<ItemMusic.Cloud>): Boolean {
        musicList.forEach {
            if(!downloaderUseCase.isDownloaded(it.trackId.toString()))
                return true
        }
        return false
    }

    /**
     * What the download-state mediator holds (SwitchObserver 10 and the button binding read it as
     * "all downloaded"): the inverse of [hasNotDownloaded].
     */
    fun isAllDownloaded(musicList: List<ItemMusic.Cloud>): Boolean = !hasNotDownloaded(musicList)


    fun isLoggedIn(): Boolean {
        return loginUseCase.handleSessionState()
    }

    fun isShopAvailable(): Boolean {
        return shopUseCase.isShopUser()
    }
}
