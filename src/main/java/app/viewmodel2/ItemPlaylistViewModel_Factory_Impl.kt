package app.viewmodel2

import jp.alvono.recmusic.model.ItemPlaylist

/**
 * What Dagger generates for [ItemPlaylistViewModel.Factory]: builds ItemPlaylistViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemPlaylistViewModel_Factory_Impl() : ItemPlaylistViewModel.Factory {
    override fun create(itemPlaylist: ItemPlaylist): ItemPlaylistViewModel = ItemPlaylistViewModel(itemPlaylist)
}
