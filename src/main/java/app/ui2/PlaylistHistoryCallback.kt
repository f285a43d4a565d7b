package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistHistoryCallback(
    private val owner: PagerChildPlaylistFragment,
    private val fragment: PagerChildPlaylistFragment
) : (Event<ItemPlaylist>?) -> Unit {
    /**
     * Null events or values do nothing. Otherwise the playlist's menu opens with a fixed screen label
     * string.
     */
    override fun invoke(event: Event<ItemPlaylist>?) {
        val item = event?.contentIfNotHandled ?: return
        ContextMenuDialogFragment.showPlaylist(
            fragment,
            item,
            "\u30e9\u30a4\u30d6\u30e9\u30ea_\u518d\u751f\u5c65\u6b74_\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8"
        )
    }
}
