/*
 * Opens a playlist chosen in the genre playlist list, in one of two ways set by the detail view
 * model's following state.
 */
package app.ui2

import app.dialog.PlaylistActions
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist

class PlaylistPlayLambda(
    private val repository: PlaylistDetailViewModel3,
    private val host: GenrePlaylistListFragment,
    private val target: GenrePlaylistListFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        // Events with no payload, or taken already (back on the list from the playlist), are dropped.
        val playlist = event?.contentIfNotHandled as ItemPlaylist? ?: return

        // Following: the playlist is converted to the user's playlist form and opened with the
        // playlist's own profile.
        if (repository.isFollowing()) {
            val itemMyPlaylist = playlist.toItemMyPlaylist()
            val profile = playlist.profile
            PlaylistActions.openMyPlaylist(target, itemMyPlaylist, profile)
        } else {
            // Otherwise the detail screen opens with only the fragment and playlist passed, unlike
            // the plain playlist list.
            PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(
                target,
                playlist
            )
        }
    }

}
