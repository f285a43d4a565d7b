/*
 * Logs a favorite-playlist analytics entry for the playlist in the event; it reads value rather
 * than contentIfNotHandled, so no handled check gates the log.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistAnalyticsAction(
    private val owner: PagerChildPlaylistFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<Pair<Boolean, ItemPlaylist>>?
        p1?.value?.let {
            val (change, item) = it
            owner.firebaseAnalyticsHelper.logFavoritePlaylist("ライブラリ_再生履歴_プレイリスト", item)
        }
    }
}
