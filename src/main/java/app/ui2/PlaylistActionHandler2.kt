package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * A null event or value is ignored; otherwise the playlist's menu opens, under the section title.
 */
internal class PlaylistActionHandler2(private val screen: PlaylistListFragment, private val playlistOwner: PlaylistListFragment) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(playlistEvent: Event<ItemPlaylist>?) {
        val playlist = playlistEvent?.contentIfNotHandled ?: return
        ContextMenuDialogFragment.showPlaylist(playlistOwner, playlist, screen.title)
    }
}
