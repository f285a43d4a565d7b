package app.ui2

import app.dialog.PlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.toDefault
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

class MyPlaylistDetailHandler(
    private val owner: MyPlaylistDetailFragment,
    private val owner2: MyPlaylistDetailFragment,
    private val viewModel: DetailButtonsViewModel,
    private val viewModel1: DetailButtonsViewModel,
) : (Event<*>?) -> Unit {
    /**
     * Acts only for a list event and a mixed playlist detail.
     */
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as List<*>?)?.let {
            (owner.playlistDetailViewModel.detail.value as MyPlaylistDetail.Mixed?)?.let { mixed ->
                if (!viewModel.isShopAvailable() && viewModel1.isLoggedIn()) {
                    // The playlists to add this playlist's tracks to open only when the shop is
                    // unavailable and the user is logged in.
                    PlaylistActions.showAddToPlaylist(owner2, mixed.toDefault(false))
                }
            }
        }
    }
}
