/*
 * Turns a pending Pair event from the artist detail screen into a favorite-playlist analytics log
 * for its playlist; null events or null content return early.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class ArtistDetailClickAction(
    private val owner: ArtistDetailFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event ?: return
        val (requestAdd, item) = event.contentIfNotHandled as Pair<Boolean, ItemPlaylist>? ?: return
        owner.firebaseAnalyticsHelper.logFavoritePlaylist(
            screenKey = "アーティスト詳細",
            playlist = item,
        )
    }
}
