package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.download.MediaDownloadTracker
import app.event.Event
import app.usecase.DownloadUseCase
import javax.inject.Provider
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [ItemMusicPlayerViewModel.ItemMusicPlayerViewModelFactory]: builds ItemMusicPlayerViewModel from the arguments of createViewModel and the
 * injected dependencies.
 */
class ItemMusicPlayerViewModel_ItemMusicPlayerViewModelFactory_Impl(
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
) : ItemMusicPlayerViewModel.ItemMusicPlayerViewModelFactory {
    override fun createViewModel(itemId: String, itemMusic: ItemMusic): ItemMusicPlayerViewModel = ItemMusicPlayerViewModel(itemMusic, itemId, downloaderUseCaseProvider.get())
}
