package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.PlaylistDetailViewModel4
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Builds, on each call, the playlist detail view-model factory for the given user playlist from
 * the fragment's playlist factory.
 */
class RelatedPlaylistItemFactoryProvider(
    private val owner: ArtistDetailFragment,
    private val user: ItemPlaylist.User
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return PlaylistDetailViewModel4.create(owner.playlistViewModelFactory, user)
    }
}
