/*
 * Opens a playlist picked in the playlist list, once per event: a null event or one already taken
 * does nothing.
 */
package app.ui2

import app.dialog.PlaylistActions
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist

class PlaylistOpenLambda(
    private val repository: PlaylistDetailViewModel3,
    private val host: PlaylistListFragment,
    private val target: PlaylistListFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        val playlist = event?.contentIfNotHandled as ItemPlaylist? ?: return

        // While the detail view model reports following, the playlist opens as the user's own
        // playlist together with its profile.
        if (repository.isFollowing()) {
            val itemMyPlaylist = playlist.toItemMyPlaylist()
            val profile = playlist.profile
            PlaylistActions.openMyPlaylist(target, itemMyPlaylist, profile)
        } else {
            // Otherwise the detail screen opens, tagged with the source key, this list's tag and
            // the host's tabs spread as extra identifiers.
            PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(
                target,
                playlist,
                "From",
                PlaylistListFragment.TAG,
                *host.tabs
            )
        }
    }
}
