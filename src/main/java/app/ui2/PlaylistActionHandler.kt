/*
 * Opens the playlist carried by an unhandled event: as a my-playlist when the view model reports
 * following, otherwise in the playlist detail screen.
 */
package app.ui2

import app.dialog.PlaylistActions
import app.event.Event
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist

class PlaylistActionHandler(
    private val playlistViewModel: PlaylistDetailViewModel3,
    private val sourceFragment: PagerChildPlaylistFragment,
    private val targetFragment: PagerChildPlaylistFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemPlaylist?)?.let { playlist ->
            if (playlistViewModel.isFollowing()) {
                PlaylistActions.openMyPlaylist(
                    targetFragment, playlist.toItemMyPlaylist(), playlist.profile
                )
            } else {
                // The array is spread as varargs: a non-empty identifier id gives From, id, TAG;
                // an empty one gives only TAG.
                PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(
                    targetFragment, playlist,
                    *if (sourceFragment.identifier.isNotEmpty()) arrayOf("From", sourceFragment.identifier, PagerChildPlaylistFragment.TAG) else arrayOf(PagerChildPlaylistFragment.TAG)
                )
            }
        }
    }

}
