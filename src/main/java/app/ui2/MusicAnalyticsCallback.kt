/*
 * Logs a music favorite through the fragment's firebaseAnalyticsHelper with a fixed screen label
 * string. Only the pair's track is passed, and null or already taken events log nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

class MusicAnalyticsCallback(
    private val viewModel: AlbumDetailOfflineFragment
) : (Event<Pair<Boolean, ItemMusic.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemMusic.Cloud>>?) {
        val value = event?.contentIfNotHandled ?: return
        viewModel.firebaseAnalyticsHelper.logFavoriteMusic(
            "\u30e9\u30a4\u30d6\u30e9\u30ea_\u30aa\u30d5\u30e9\u30a4\u30f3_\u30a2\u30eb\u30d0\u30e0\u8a73\u7d30",
            value.second
        )
    }
}
