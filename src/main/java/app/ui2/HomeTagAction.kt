/*
 * Opens the playlist list screen (kind 3) the first time a home event arrives.
 */
package app.ui2

import app.event.Event

// ホームのショップのプレイリストのもっと見る: その一覧画面 (type 3) を開く。
class HomeTagAction(
    private val fragment: HomeFragment,
    private val host: HomeFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Marking the event handled before navigating makes a redelivered event do nothing.
        if (event == null || event.handled) return else event.handled = true
        PlaylistListFragment.Navigator.open(3, host, "プレイリスト")
    }
}
