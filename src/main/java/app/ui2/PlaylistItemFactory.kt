package app.ui2

import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistItemFactory(
    private val fragment: GenrePlaylistListFragment,
    private val playlist: ItemPlaylist.Playlist,
) : () -> Any {
    /**
     * Both flags are passed as false.
     */
    override fun invoke(): Any =
        PlaylistDetailViewModel3
            .createViewModel(fragment.playlistItemAssistedFactory, false, false, playlist)
}
