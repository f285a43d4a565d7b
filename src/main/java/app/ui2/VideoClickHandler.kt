/*
 * Logs a favorite-video analytics event under a fixed screen label once per event; the content
 * must be a Pair whose second value is a cloud video, or the casts throw.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class VideoClickHandler(private val owner: PagerChildVideoFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event?.contentIfNotHandled?.let {
            with(owner) {
                firebaseAnalyticsHelper.logFavoriteVideo("ホーム_デイリーランキングミュージックビデオ一覧", (it as Pair<*, *>).second as ItemVideo.Cloud)
            }
        }
    }
}
