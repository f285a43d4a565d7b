package app.viewmodel2

import jp.alvono.recmusic.model.ItemPlaylist

/**
 * What Dagger generates for [PlaylistItemViewModel.Factory]: builds PlaylistItemViewModel from the arguments of create and the
 * injected dependencies.
 */
class PlaylistItemViewModel_Factory_Impl() : PlaylistItemViewModel.Factory {
    override fun create(itemPlaylist: ItemPlaylist): PlaylistItemViewModel = PlaylistItemViewModel(itemPlaylist)
}
