package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistDetailLoader(private val fragment: PlaylistDetailFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event leaves the favourite as it is.
        event?.also {
            fragment.run {
                val playlist = detailViewModel.uiStateFlow.value.playlistDetail
                // Any type other than OFFICIAL is a user playlist (its own favourite call).
                val following = playlist.playlistType != ItemPlaylist.UserPlaylistType.OFFICIAL.type
                detailViewModel.loadPlaylistDetail(playlist, following)
            }
        }
    }
}
