package app.viewmodel2

import jp.alvono.recmusic.model.ItemAlbum

/**
 * What Dagger generates for [ItemAlbumViewModel.ItemAlbumViewModelFactory]: builds ItemAlbumViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemAlbumViewModel_ItemAlbumViewModelFactory_Impl() : ItemAlbumViewModel.ItemAlbumViewModelFactory {
    override fun create(itemAlbum: ItemAlbum): ItemAlbumViewModel = ItemAlbumViewModel(itemAlbum)
}
