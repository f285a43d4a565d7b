/*
 * Each event is handled once: setting its handled flag before opening means a redelivered or null
 * event opens nothing.
 */
package app.ui2

import app.event.Event

// ホームのランキングのもっと見る: ランキング画面を楽曲のページで開く。
class RankingMoreAction(
    private val fragment: HomeFragment,
    private val host: HomeFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        RankingFragment.show(host, pageType = 0)
    }
}
