/*
 * Opens a favorite playlist once for each new playlist event, choosing the screen from the view
 * model's following state.
 */
package app.ui2

import app.dialog.PlaylistActions
import app.event.Event
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist

class PlaylistOpener(val viewModel: PlaylistDetailViewModel3, private val host: FavoritePlaylistFragment, private val fragment: FavoritePlaylistFragment) :
    (Any?) -> Unit {
    /**
     * Ignores a null event, null content or an event already handled, so nothing opens.
     */
    override fun invoke(arg: Any?) {
        val event = arg as Event<*>?
        event?.let {
            val item = it.contentIfNotHandled as ItemPlaylist?
            item?.let {
                // When following, the item is turned into a personal playlist and opened with its
                // profile; otherwise the shared playlist detail screen opens, tagged with this
                // screen's tag.
                if (viewModel.isFollowing()) {
                    val myPlaylist = it.toItemMyPlaylist()
                    val user = item.profile
                    PlaylistActions.openMyPlaylist(fragment, myPlaylist, user)
                } else {
                    PlaylistDetailFragment.PlaylistLauncher.showPlaylist(
                        fragment,
                        item,
                        FavoritePlaylistFragment.TAG
                    )
                }
            }
        }
    }
}
