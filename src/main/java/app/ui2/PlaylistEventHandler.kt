package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Plays a playlist row of the playlist list screen (shuffle off), under the screen's title and
 * with its tabs as identifiers.
 */
class PlaylistEventHandler(
    private val screen: PlaylistListFragment,
    private val owner: PlaylistListFragment,
) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist>?) {
        val playlist = event?.contentIfNotHandled ?: return
        owner.playerViewModel.itemPlaylistPlay(playlist, screen.title, false, PlaylistListFragment.TAG, *screen.tabs)
    }
}
