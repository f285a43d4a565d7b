package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Logs a favorite change of a playlist row in the playback history's playlist page.
 */
class PlaylistItemObserver(private val owner: PagerChildPlaylistFragment) : (Event<Pair<Boolean, ItemPlaylist>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemPlaylist>>?) {
        // Only the playlist is logged; the favorite flag is ignored.
        val pair = event?.contentIfNotHandled ?: return
        owner.firebaseAnalyticsHelper.logFavoritePlaylist(
            "\u30e9\u30a4\u30d6\u30e9\u30ea_\u518d\u751f\u5c65\u6b74_\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8",
            pair.second
        )
    }
}
