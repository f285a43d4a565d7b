package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Opens the menu of the playlist of an update event (the row's menu button) from the genre playlist
 * list, under the list's screen name (as the album detail's related playlists do).
 */
class SearchPlaylistAction(
    private val owner: GenrePlaylistListFragment,
    private val fragment: GenrePlaylistListFragment,
) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist>?) {
        val playlist = event?.contentIfNotHandled ?: return
        ContextMenuDialogFragment.showPlaylist(fragment, playlist, "検索_テーマ毎プレイリスト一覧")
    }
}
