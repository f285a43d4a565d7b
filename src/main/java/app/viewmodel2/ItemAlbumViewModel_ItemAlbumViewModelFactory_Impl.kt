package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemAlbum

/**
 * What Dagger generates for [ItemAlbumViewModel.ItemAlbumViewModelFactory]: builds ItemAlbumViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemAlbumViewModel_ItemAlbumViewModelFactory_Impl() : ItemAlbumViewModel.ItemAlbumViewModelFactory {
    override fun create(itemAlbum: ItemAlbum): ItemAlbumViewModel = ItemAlbumViewModel(itemAlbum)
}
