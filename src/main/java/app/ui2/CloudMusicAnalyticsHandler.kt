/*
 * Logs a favorite-music analytics event under the host's screen name when an event's content is a
 * pair of a flag and cloud music.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic
import app.event.Event

class CloudMusicAnalyticsHandler(private val host: SearchResultFragment4) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or null content returns without logging.
        val (flag, cloudMusic) = event?.contentIfNotHandled as Pair<Boolean, ItemMusic.Cloud>? ?: return
        host.firebaseAnalyticsHelper.logFavoriteMusic(
            host.screenName,
            cloudMusic
        )
    }
}
