/*
 * Opens the tapped daily ranking playlist with a fixed screen label; a null event or value opens
 * nothing.
 */
package app.ui2

import app.dialog.PlaylistOpener
import jp.alvono.recmusic.model.ItemPlaylist

class HomePlaylistLambda(
    val host: RankingPlaylistFragment,
    private val target: RankingPlaylistFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        // Reads value rather than contentIfNotHandled.
        val itemPlaylist = event?.value as ItemPlaylist? ?: return
        PlaylistOpener.Companion.open(target, itemPlaylist, "ホーム_デイリーランキングプレイリスト一覧")
    }
}
