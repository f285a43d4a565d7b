/*
 * Logs an artist favorite with a fixed search label string for the pair's artist. The callback
 * reads event.value rather than contentIfNotHandled, and skips only a null event or value.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist

class SearchAllTabCallback(
    private val owner: AllTabFragment
) : (Event<Pair<Boolean, ItemArtist.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemArtist.Cloud>>?) {
        val value = event?.value ?: return
        owner.firebaseAnalyticsHelper.logFavoriteArtist(
            "\u691c\u7d22_\u691c\u7d22\u7d50\u679c_\u3059\u3079\u3066\u30bf\u30d6",
            value.second
        )
    }
}
