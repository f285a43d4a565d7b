package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * Logs a favorite change of a video in the more-contents list, under the screen key.
 */
class CloudVideoHandler(private val host: MoreContentsFragment) : (Event<Pair<Boolean, ItemVideo.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemVideo.Cloud>>?) {
        // Only the video is logged; the favorite flag is ignored.
        event?.contentIfNotHandled?.let { (_, video) ->
            host.firebaseAnalyticsHelper.logFavoriteVideo(host.screenKey, video)
        }
    }
}
