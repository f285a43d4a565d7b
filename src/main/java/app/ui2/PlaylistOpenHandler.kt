/*
 * Opens a playlist carried by an event, choosing between the my-playlist screen and the regular
 * playlist screen from the view model's state.
 */
package app.ui2

import app.dialog.PlaylistActions
import app.event.Event
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist

class PlaylistOpenHandler(
    private val viewModel: PlaylistDetailViewModel3,
    private val sharer: MoreContentsFragment,
    private val fragment: MoreContentsFragment
) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemPlaylist?)?.let { playlist ->
            when {
                // Following is checked before showHeader; the playlist is converted with
                // toItemMyPlaylist and its profile is passed along.
                viewModel.isFollowing() -> PlaylistActions.openMyPlaylist(
                    fragment,
                    playlist.toItemMyPlaylist(),
                    playlist.profile
                )
                // With the header shown, the open is tagged RelatedPlaylist; otherwise the tag
                // argument is empty.
                viewModel.showHeader -> sharer.openPlaylist(fragment, playlist, "RelatedPlaylist")
                else -> sharer.openPlaylist(fragment, playlist, "")
            }
        }
    }
}
