/*
 * Opens the playlist list from the home screen once per unhandled event, through
 * PlaylistListFragment.Navigator with the host as the starting fragment.
 */
package app.ui2

import app.event.Event

// ホームのテーマプレイリストのもっと見る: テーマプレイリストの一覧画面を開く。
class ShowTagPlaylistAction(
    private val fragment: HomeFragment,
    private val host: HomeFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        PlaylistListFragment.Navigator.open(2, host, "テーマプレイリスト")
    }
}
