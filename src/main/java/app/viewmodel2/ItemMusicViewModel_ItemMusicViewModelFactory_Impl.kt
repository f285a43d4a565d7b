package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [ItemMusicViewModel.ItemMusicViewModelFactory]: builds ItemMusicViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemMusicViewModel_ItemMusicViewModelFactory_Impl() : ItemMusicViewModel.ItemMusicViewModelFactory {
    override fun create(itemMusic: ItemMusic): ItemMusicViewModel = ItemMusicViewModel(itemMusic)
}
