/*
 * Logs a favorite-playlist analytics event under a fixed screen label, once per new event; null or
 * taken events log nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistAnalyticsAction2(
    private val fragment: RankingPlaylistFragment,
) : (Event<Pair<Boolean, ItemPlaylist>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemPlaylist>>?) {
        val value = event?.contentIfNotHandled
        if (value != null) {
            val(isLoggedIn, playlist) = value
            fragment.firebaseAnalyticsHelper.logFavoritePlaylist("ホーム_デイリーランキングプレイリスト一覧", playlist)
        }
    }
}
