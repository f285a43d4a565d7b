/*
 * Logs a favorite-music analytics event for the album detail screen when an event arrives whose
 * content has not been taken yet.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

class AlbumDetailSelected(val fragment: AlbumDetailFragment) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val event = o as Event<Pair<Boolean, ItemMusic.Cloud>>?
        event?.contentIfNotHandled?.run {
            fragment.firebaseAnalyticsHelper.logFavoriteMusic("アルバム詳細", second)
        }
    }
}
