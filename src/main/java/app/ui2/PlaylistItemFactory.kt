/*
 * Builds the view model factory for one playlist row from the fragment's playlist item factory,
 * with both boolean arguments false.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistItemFactory(
    private val fragment: GenrePlaylistListFragment,
    private val playlist: ItemPlaylist.Playlist,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        PlaylistDetailViewModel3
            .createViewModel(fragment.playlistItemAssistedFactory, false, false, item = playlist)
}
