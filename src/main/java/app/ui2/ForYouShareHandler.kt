/*
 * Marks the event handled so a redelivery does nothing, then opens the playlist list with 0 and
 * the section title.
 */
package app.ui2

import app.event.Event

// ホームの「あなたにおすすめ」のもっと見る: おすすめプレイリストの一覧画面を開く。
class ForYouShareHandler(
    private val fragment: HomeFragment,
    private val host: HomeFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        PlaylistListFragment.Navigator.open(0, host, "あなたにおすすめ")
    }
}
