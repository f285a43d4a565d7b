/*
 * Plays the tapped playlist from the more-contents screen, passing that screen's key, name and
 * tag, and ignores events already handled.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

internal class PlaylistPlayHandler2(private val playlistScreen: MoreContentsFragment) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(itemPlaylistEvent: Event<ItemPlaylist>?) {
        val itemPlaylist = itemPlaylistEvent?.contentIfNotHandled ?: return
        playlistScreen.mainViewModel.itemPlaylistPlay(itemPlaylist, playlistScreen.screenKey, false, MoreContentsFragment.TAG, playlistScreen.screenName)
    }
}
