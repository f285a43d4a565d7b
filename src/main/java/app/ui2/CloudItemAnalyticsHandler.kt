/*
 * Reads a pair from the event's content and logs its second element, cast to a cloud music item,
 * under a fixed screen label; null content returns early.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * 楽曲を Firebase Analytics に送信する
 */
class CloudItemAnalyticsHandler(private val host: PagerChildMusicFragment) : (Event<*>?) -> Unit {
	override fun invoke(event : Event<*>?) {
		val negative = event?.contentIfNotHandled as Pair<*, *>? ?: return

		val item = negative.second as ItemMusic.Cloud
		host.firebaseAnalyticsHelper.logFavoriteMusic("ホーム_デイリーランキング楽曲一覧", item)
	}
}
