/*
 * Opens a clicked playlist once per event and picks the route from the view model's following
 * state.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.PlaylistDetailBaseViewModel
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist

class PlaylistItemClickHandler3(
    private val viewModel: PlaylistDetailBaseViewModel,
    private val host: UserProfileDetailFragment,
    private val target: UserProfileDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event != null) {
            val item =
                event.contentIfNotHandled as ItemPlaylist?
            if (item != null) {
                // When following, the item is converted to a my-playlist item and opened with its
                // profile. Otherwise the playlist item is opened as it is.
                if (viewModel.isFollowing()) {
                    host.openMyPlaylist(target, item.toItemMyPlaylist(), item.profile)
                } else {
                    host.openPlaylistFrom(target, item)
                }
            }
        }
    }
}
