/*
 * Logs the cloud video from an Event<Pair<Boolean, ItemVideo.Cloud>> as a favorite through the
 * tab's analytics helper; a null event or value logs nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class VideoClickHandler2(private val owner: AllTabFragment) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        (p1 as Event<Pair<Boolean, ItemVideo.Cloud>>?)?.value?.let { (isFavorite, video) ->
            owner.firebaseAnalyticsHelper.logFavoriteVideo("\u691c\u7d22_\u691c\u7d22\u7d50\u679c_\u3059\u3079\u3066\u30bf\u30d6", (video as ItemVideo.Cloud))
        }
    }

}
