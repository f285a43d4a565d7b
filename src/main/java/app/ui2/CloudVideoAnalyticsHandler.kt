/*
 * Logs a favorite-video analytics event under the host's screen name when an event's content is a
 * pair of a flag and cloud video.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo
import app.event.Event

class CloudVideoAnalyticsHandler(private val host: SearchResultVideoFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or null content returns without logging.
        val (flag, cloudVideo) = event?.contentIfNotHandled as Pair<Boolean, ItemVideo.Cloud>? ?: return
        host.firebaseAnalyticsHelper.logFavoriteVideo(
            host.screenName,
            cloudVideo
        )
    }
}
