/*
 * Builds, when invoked, the factory for a playlist detail view model from the given playlist and
 * two false flags. It reads the artist fragment's assisted factory only at that point, so the
 * injected field must already be set.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistItemViewModelProvider(
            private val fragment: ArtistDetailFragment,
            private val playlist: ItemPlaylist.Playlist
        ) : () -> ViewModelProvider.Factory {
            override fun invoke(): ViewModelProvider.Factory {
                return PlaylistDetailViewModel3.createViewModel(
                    fragment.playlistItemAssistedFactory,
                    false,
                    false,
                    item = playlist
                )
            }
        }
