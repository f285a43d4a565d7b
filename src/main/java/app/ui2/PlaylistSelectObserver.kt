/*
 * Opens a playlist picked on the artist detail screen once per event, and null events, handled
 * events and null values are dropped. If the view model reports following, it opens as the user's
 * own playlist with its profile; otherwise it opens through openPlaylistFrom.
 */
package app.ui2

import app.dialog.PlaylistActions
import app.event.Event
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist

class PlaylistSelectObserver(
  private val viewModel: PlaylistDetailViewModel3,
  private val fragment: ArtistDetailFragment,
  private val fragment2: ArtistDetailFragment
) : (Event<*>?) -> Unit {
  override fun invoke(event: Event<*>?) {
    if (event == null || event.handled) return else event.handled = true
    val playlist = (event ?: return).value as ItemPlaylist? ?: return
    if (viewModel.isFollowing()) {
      PlaylistActions.openMyPlaylist(fragment2, playlist.toItemMyPlaylist(), playlist.profile)
    } else {
      fragment.openPlaylistFrom(fragment2, playlist)
    }
  }
}
