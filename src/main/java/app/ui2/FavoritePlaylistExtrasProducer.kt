package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Builds the row view-model factory of one favorite playlist on each call.
 */
class FavoritePlaylistExtrasProducer(
    private val fragment: FavoritePlaylistFragment,
    private val playlist: ItemPlaylist,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        PlaylistDetailViewModel3.createViewModel(fragment.playlistDetailFactory, item = playlist)
}
