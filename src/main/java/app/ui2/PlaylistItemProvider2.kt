package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * The row view model factory of one playlist on the play-history playlists page.
 */
class PlaylistItemProvider2(
    val owner: PagerChildPlaylistFragment,
    val playlist: ItemPlaylist
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        PlaylistDetailViewModel3.createViewModel(owner.assistedFactory, item = playlist)
}
