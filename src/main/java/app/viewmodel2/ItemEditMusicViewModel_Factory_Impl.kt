package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.download.MediaDownloadTracker
import app.event.Event
import app.repository.MediatorHomeObserver
import app.usecase.DownloadUseCase
import javax.inject.Provider
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylistItem
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [ItemEditMusicViewModel.Factory]: builds ItemEditMusicViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemEditMusicViewModel_Factory_Impl(
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
) : ItemEditMusicViewModel.Factory {
    override fun create(itemMyPlaylistItem: ItemMyPlaylistItem): ItemEditMusicViewModel = ItemEditMusicViewModel(itemMyPlaylistItem, downloaderUseCaseProvider.get())
}
