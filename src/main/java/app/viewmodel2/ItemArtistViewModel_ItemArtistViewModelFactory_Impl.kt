package app.viewmodel2

import jp.alvono.recmusic.model.ItemArtist

/**
 * What Dagger generates for [ItemArtistViewModel.ItemArtistViewModelFactory]: builds ItemArtistViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemArtistViewModel_ItemArtistViewModelFactory_Impl() : ItemArtistViewModel.ItemArtistViewModelFactory {
    override fun create(itemArtist: ItemArtist): ItemArtistViewModel = ItemArtistViewModel(itemArtist)
}
