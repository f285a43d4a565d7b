/*
 * Logs the playlist chosen in a one-shot event to analytics through the host's logger. A null or
 * already-handled event does nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class FavoritePlaylistListener(private val host: FavoritePlaylistFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event?.contentIfNotHandled?.let {
            val (barColorCondition, selectedItem) = it as Pair<Boolean, ItemPlaylist>
            host.analyticsLogger.logFavoritePlaylist(
                "ライブラリ_お気に入り_プレイリスト",
                selectedItem
            )
        }
    }
}
