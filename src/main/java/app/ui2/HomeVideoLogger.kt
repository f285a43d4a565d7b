/*
 * Logs a favorite-video analytics event under the home music video list label for each unconsumed
 * event. Only the video, which is the pair's second element, is used.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * ホームミュージックビデオ一覧ログ
 */
class HomeVideoLogger(
    private val owner: VideoListFragment
) : (Event<Pair<Boolean, ItemVideo.Cloud>>?) -> Unit {

    override fun invoke(event: Event<Pair<Boolean, ItemVideo.Cloud>>?) {
        event?.contentIfNotHandled?.let {
            val video = it.second
            val firebaseAnalyticsHelper = owner.firebaseAnalyticsHelper
            firebaseAnalyticsHelper.logFavoriteVideo("ホーム_ミュージックビデオ一覧", video)
        }
    }
}
