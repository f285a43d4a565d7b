/*
 * Logs a favorite-video analytics event for the artist detail screen once per unhandled event; the
 * Boolean in the pair is not used.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

internal class VideoDetailHandler(private val owner: ArtistDetailFragment) : (Event<Pair<Boolean, ItemVideo.Cloud>>?) -> Unit {
    override fun invoke(value: Event<Pair<Boolean, ItemVideo.Cloud>>?) {
        value
            ?.contentIfNotHandled
            ?.let { (state, video) ->
                owner.firebaseAnalyticsHelper.logFavoriteVideo("アーティスト詳細", video)
            }
    }
}
