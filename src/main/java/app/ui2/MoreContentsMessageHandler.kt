package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * Logs a favorite change of a track in the more-contents list, under the screen key.
 */
class MoreContentsMessageHandler(private val host: MoreContentsFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Only the track is logged; the favorite flag is ignored and handled events are skipped.
        val (_, cloudMusic) = event?.contentIfNotHandled as Pair<Boolean, ItemMusic.Cloud>? ?: return
        host.firebaseAnalyticsHelper.logFavoriteMusic(host.screenKey, cloudMusic)
    }
}
