package app.ui2

import app.dialog.PlaylistActions
import app.event.Event
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist

/**
 * Opens a tapped playlist of the search result's playlist tab: the user's own playlist as such,
 * any other through the detail launcher.
 */
class PlaylistItemClickLambda(
    private val host: SearchResultFragment,
    private val target: SearchResultFragment,
    private val viewModel: PlaylistDetailViewModel3,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val playlist = event?.contentIfNotHandled as ItemPlaylist? ?: return
        if (viewModel.isFollowing()) {
            PlaylistActions.openMyPlaylist(target, playlist.toItemMyPlaylist(), playlist.profile)
        } else {
            PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(target, playlist, SearchResultFragment.TAG, "Playlist")
        }
    }
}
