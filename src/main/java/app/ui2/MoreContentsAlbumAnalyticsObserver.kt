package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Logs a favorite change of a cloud album in the more-contents list, under the screen key.
 */
class MoreContentsAlbumAnalyticsObserver(
    private val frag: MoreContentsFragment,
) : (Event<Pair<Boolean, ItemAlbum.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemAlbum.Cloud>>?) {
        // A null event or payload logs nothing; the favorite flag itself is not logged.
        val (_, item) = event?.contentIfNotHandled ?: return
        frag.firebaseAnalyticsHelper.logFavoriteAlbum(frag.screenKey, item)
    }
}
