package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Opens the menu of the playlist of an update event (the row's menu button) from the search result's
 * playlist tab, under the tab's screen name.
 */
class PlaylistSearchHistoryCallback(
    private val owner: SearchResultFragment,
    private val fragment: SearchResultFragment,
) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist>?) {
        val item = event?.contentIfNotHandled ?: return
        ContextMenuDialogFragment.showPlaylist(fragment, item, owner.screenName)
    }
}
