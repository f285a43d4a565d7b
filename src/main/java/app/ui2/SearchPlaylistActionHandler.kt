package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Opens the menu of the playlist of an update event (the row's menu button) from the search result's
 * "all" tab, under the tab's screen name (as the genre playlist list's SearchPlaylistAction does).
 */
class SearchPlaylistActionHandler(
    private val owner: AllTabFragment,
    private val fragment: AllTabFragment,
) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist>?) {
        val playlist = event?.contentIfNotHandled ?: return
        ContextMenuDialogFragment.showPlaylist(fragment, playlist, "検索_検索結果_すべてタブ")
    }
}
