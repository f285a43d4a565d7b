package app.ui2

import app.dialog.PlaylistOpener
import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Opens the playlist of an update event from the search result's playlist tab, under the tab's
 * screen name.
 */
class PlaylistSearchHistoryCallback(
    private val owner: SearchResultFragment,
    private val fragment: SearchResultFragment,
) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist>?) {
        val item = event?.contentIfNotHandled ?: return
        PlaylistOpener.open(fragment, item, owner.screenName)
    }
}
