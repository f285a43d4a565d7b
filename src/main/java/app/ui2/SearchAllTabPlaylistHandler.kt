/*
 * Logs a favorite-playlist event under a fixed search-results label when an event's content is a
 * pair of a flag and a playlist.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist
import app.event.Event

class SearchAllTabPlaylistHandler(private val host: AllTabFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or null content returns without logging.
        val (flag, playlist) = event?.contentIfNotHandled as Pair<Boolean, ItemPlaylist>? ?: return
        host.firebaseAnalyticsHelper.logFavoritePlaylist(
            "検索_検索結果_すべてタブ",
            playlist
        )
    }
}
