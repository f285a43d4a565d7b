package app.ui2

import app.dialog.PlaylistOpener
import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * A null event or value is ignored; otherwise the playlist opens, related to the section title.
 */
internal class PlaylistActionHandler2(private val screen: PlaylistListFragment, private val playlistOwner: PlaylistListFragment) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(playlistEvent: Event<ItemPlaylist>?) {
        val playlist = playlistEvent?.contentIfNotHandled ?: return
        PlaylistOpener.open(playlistOwner, playlist, screen.title)
    }
}
