/*
 * Logs a favorite-album analytics event labeled with the search album tab when a fresh event
 * arrives; the event's Boolean is ignored.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

class SearchAlbumTracker(
    private val fragment: SearchResultAlbumFragment
) : Lambda<Unit>(1), (Event<Pair<Boolean, ItemAlbum.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemAlbum.Cloud>>?) {
        event?.contentIfNotHandled?.let { (_, album) ->
            fragment.firebaseAnalyticsHelper.logFavoriteAlbum("検索_検索結果_アルバムタブ", album)
        }
    }
}
