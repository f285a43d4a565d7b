/*
 * Logs an album favorite to analytics through the fragment's navigator with a fixed screen label
 * string, passing only the pair's album. A null or already taken event logs nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class AlbumHistoryAnalyticsCallback(
    private val albumViewModel: AlbumPagerChildFragment
) : (Event<Pair<Boolean, ItemAlbum.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemAlbum.Cloud>>?) {
        val pair = event?.contentIfNotHandled ?: return
        albumViewModel.navigator.logFavoriteAlbum(
            "\u30e9\u30a4\u30d6\u30e9\u30ea_\u518d\u751f\u5c65\u6b74_\u30a2\u30eb\u30d0\u30e0",
            pair.second
        )
    }
}
