/*
 * Logs a favourite-video analytics event, with a fixed string, for the cloud video in a
 * not-yet-handled event; null or handled events log nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo
import kotlin.jvm.internal.Lambda

class VideoAnalyticsAction(
    val owner: ArtistMusicVideoFragment
) : Lambda<Unit>(1), Function1<Event<Pair<Boolean, ItemVideo.Cloud>>?, Unit> {
    override fun invoke(value: Event<Pair<Boolean, ItemVideo.Cloud>>?) {
        value?.contentIfNotHandled?.let { (checked, video) ->
            owner.analyticsHelper.logFavoriteVideo(
                "\u30e9\u30a4\u30d6\u30e9\u30ea_\u30aa\u30d5\u30e9\u30a4\u30f3_\u30d3\u30c7\u30aa", video)
        }
    }
}
