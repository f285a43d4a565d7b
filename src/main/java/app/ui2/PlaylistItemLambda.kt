/*
 * Builds a new ViewModelProvider.Factory on each call by passing the ranking fragment's
 * playlistViewModelFactory and the given playlist to PlaylistDetailViewModel3.createViewModel.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.Function0

class PlaylistItemLambda(
    val owner: RankingPlaylistFragment,
    val playlist: ItemPlaylist
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        PlaylistDetailViewModel3.createViewModel(owner.playlistViewModelFactory, item = playlist)
}
