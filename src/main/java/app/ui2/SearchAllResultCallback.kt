/*
 * Logs a favorite-album analytics event for the All tab of search results when an event arrives
 * whose content has not been taken yet.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class SearchAllResultCallback(
    val fragment: AllTabFragment
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val event = o as Event<Pair<Boolean, ItemAlbum.Cloud>>?
        event?.contentIfNotHandled?.run {
            fragment.firebaseAnalyticsHelper.logFavoriteAlbum("検索_検索結果_すべてタブ", second)
        }
    }
}
