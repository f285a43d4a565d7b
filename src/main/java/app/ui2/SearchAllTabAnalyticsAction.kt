/*
 * Logs a favorite-music event under a fixed search-tab key for an unhandled event's cloud music
 * pair, ignoring the Boolean.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

class SearchAllTabAnalyticsAction(
    private val searchFragment: AllTabFragment
) : (Event<*>?) -> Unit by {
    it?.let { event ->
        (event.contentIfNotHandled as Pair<Boolean, ItemMusic.Cloud>?)?.let { (_, item) ->
            searchFragment.firebaseAnalyticsHelper.logFavoriteMusic("検索_検索結果_すべてタブ", item)
        }
    }
}
