package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

class ArtistPlaylistItemFactory(
    private val fragment: AllTabFragment,
    private val playlist: ItemPlaylist.Playlist,
) : () -> ViewModelProvider.Factory {
    /**
     * Both flags are false, matching the genre playlist factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        PlaylistDetailViewModel3
            .createViewModel(fragment.playlistItemAssistedFactory, false, false, item = playlist)
}
