/*
 * Observer callback for adding all of an album's songs to a playlist. It logs an analytics event
 * with the album title, then opens the add-to-playlist dialog only if the shop is unavailable and
 * the user is logged in.
 */
package app.ui2

import app.dialog.PlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

internal class PlaylistItemsLoadedAction(
    private val detailFragment: AlbumDetailFragment,
    private val viewModel: DetailButtonsViewModel,
    private val loginViewModel: DetailButtonsViewModel,
    private val fragment: AlbumDetailFragment
) : Function1<Event<List<ItemMusic>>?, Unit> {
    override fun invoke(evt: Event<List<ItemMusic>>?) {
        val playlistItems = evt?.contentIfNotHandled ?: return

        detailFragment.firebaseAnalyticsHelper.logAddPlaylistAllMusic(
            "アルバム詳細",
            detailFragment.albumDetail.itemAlbum.albumTitle
        )

        // When this check fails, logging has already happened but no dialog opens.
        if (!viewModel.isShopAvailable() && loginViewModel.isLoggedIn()) {
            PlaylistActions.showAddToPlaylist(
                fragment,
                MyPlaylistDetail.Default.EMPTY.copy(musics = playlistItems)
            )
        }
    }
}
