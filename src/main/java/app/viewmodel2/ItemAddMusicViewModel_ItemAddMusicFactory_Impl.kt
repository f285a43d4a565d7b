package app.viewmodel2

import androidx.databinding.ObservableField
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
 * What Dagger generates for [ItemAddMusicViewModel.ItemAddMusicFactory]: builds ItemAddMusicViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemAddMusicViewModel_ItemAddMusicFactory_Impl(
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
) : ItemAddMusicViewModel.ItemAddMusicFactory {
    override fun create(selected: Boolean, itemMusic: ItemMusic): ItemAddMusicViewModel = ItemAddMusicViewModel(itemMusic, selected, downloaderUseCaseProvider.get())
}
