/*
 * Each call creates the playlist's view-model factory through PlaylistDetailViewModel4.create,
 * using the artist detail fragment's playlistViewModelFactory.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.PlaylistDetailViewModel4
import jp.alvono.recmusic.model.ItemPlaylist

class RelatedPlaylistItemProvider(
  private val fragment: ArtistDetailFragment,
  private val playlist: ItemPlaylist.Playlist
) : () -> ViewModelProvider.Factory {
  override fun invoke() = PlaylistDetailViewModel4.create(fragment.playlistViewModelFactory, playlist)
}
