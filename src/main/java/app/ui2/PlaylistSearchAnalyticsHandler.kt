/*
 * Logs a favourite-playlist analytics event for the playlist in a one-shot event, with a fixed
 * screen string; only the playlist half of the pair is passed.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistSearchAnalyticsHandler(private val owner: SearchResultFragment) :
    (Event<Pair<Boolean, ItemPlaylist>>?) -> Unit {

    override fun invoke(event: Event<Pair<Boolean, ItemPlaylist>>?) {
        // A null event, null content, or an already-taken event logs nothing.
        val pair = event?.contentIfNotHandled ?: return
        owner.firebaseAnalyticsHelper.logFavoritePlaylist(
            "\u691c\u7d22_\u691c\u7d22\u7d50\u679c_\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u30bf\u30d6",
            pair.second
        )
    }
}
