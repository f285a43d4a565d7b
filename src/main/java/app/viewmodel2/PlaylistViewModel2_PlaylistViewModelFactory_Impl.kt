package app.viewmodel2

import jp.alvono.recmusic.model.ItemPlaylist

/**
 * What Dagger generates for [PlaylistViewModel2.PlaylistViewModelFactory]: builds PlaylistViewModel2 from the arguments of createViewModel and the
 * injected dependencies.
 */
class PlaylistViewModel2_PlaylistViewModelFactory_Impl() : PlaylistViewModel2.PlaylistViewModelFactory {
    override fun createViewModel(playlist: ItemPlaylist): PlaylistViewModel2 = PlaylistViewModel2(playlist)
}
