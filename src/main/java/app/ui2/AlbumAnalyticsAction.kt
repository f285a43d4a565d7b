/*
 * Logs a favorite-album analytics event with the fragment's screen name, once per event; null
 * events and events already taken are ignored.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class AlbumAnalyticsAction(
    val frag: AlbumListFragment,
) : (Event<Pair<Boolean, ItemAlbum.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemAlbum.Cloud>>?) {
        event ?: return
        val (isFavor, item) = event.contentIfNotHandled ?: return
        frag.firebaseAnalyticsHelper.logFavoriteAlbum(frag.screenName, item)
    }
}
