package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * Logs a favourite change of a cloud track on the library's songs page.
 */
class LibraryMusicFavoriteLogger(private val host: LibraryMusicPagerFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The Boolean flag is not logged; null and handled events are skipped.
        val (_, cloudMusic) = event?.contentIfNotHandled as Pair<Boolean, ItemMusic.Cloud>? ?: return
        host.firebaseAnalyticsHelper.logFavoriteMusic(LibraryMusicPagerFragment.SCREEN_NAME, cloudMusic)
    }
}
