package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistDetailLoader(private val fragment: PlaylistDetailFragment) : (Event<*>?) -> Unit {
    override fun invoke(it: Event<*>?) {
        // A null event triggers no reload.
        it?.also {
            fragment.run {
                val playlist = detailViewModel.uiStateFlow.value.playlistDetail
                // Any type other than OFFICIAL is reloaded as followed.
                val following = playlist.playlistType != ItemPlaylist.UserPlaylistType.OFFICIAL.type
                detailViewModel.loadPlaylistDetail(playlist, following)
            }
        }
    }
}
