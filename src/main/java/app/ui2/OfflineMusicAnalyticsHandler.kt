package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * Logs a favourite change of a cloud track in the offline music list.
 */
class OfflineMusicAnalyticsHandler(private val host: OfflineChildMusicFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The Boolean flag is not logged; null and handled events are skipped.
        val (_, cloudMusic) = event?.contentIfNotHandled as Pair<Boolean, ItemMusic.Cloud>? ?: return
        host.firebaseAnalyticsHelper.logFavoriteMusic("ライブラリ_オフライン_楽曲", cloudMusic)
    }
}
