package app.ui2

import app.event.Event
import app.viewmodel2.PlaylistDetailBaseViewModel
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist

/**
 * A tapped playlist row of the artist detail screen, as PlaylistItemClickHandler3 does on the user
 * profile screen: a followed playlist opens as a personal playlist with its profile, any other as
 * a plain playlist.
 */
class PlaylistItemClickHandler2(
    private val viewModel: PlaylistDetailBaseViewModel,
    private val host: ArtistDetailFragment,
    private val target: ArtistDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val item = event?.contentIfNotHandled as ItemPlaylist? ?: return
        if (viewModel.isFollowing()) {
            host.openMyPlaylist(target, item.toItemMyPlaylist(), item.profile)
        } else {
            host.openPlaylistFrom(target, item)
        }
    }
}
