package app.viewmodel2

import jp.alvono.recmusic.model.ItemPlaylist

/**
 * What Dagger generates for [PlaylistItemViewModel2.Factory]: builds PlaylistItemViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class PlaylistItemViewModel2_Factory_Impl() : PlaylistItemViewModel2.Factory {
    override fun create(itemPlaylist: ItemPlaylist): PlaylistItemViewModel2 = PlaylistItemViewModel2(itemPlaylist)
}
