/*
 * Logs a favorite-artist analytics event with the album detail screen label when a fresh event
 * arrives, ignoring the event's Boolean.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist
import kotlin.jvm.internal.Lambda

class ArtistDetailTracker(
    private val fragment: AlbumDetailFragment
) : Lambda<Unit>(1), (Event<Pair<Boolean, ItemArtist.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemArtist.Cloud>>?) {
        event?.contentIfNotHandled?.let { (_, artist) ->
            fragment.firebaseAnalyticsHelper.logFavoriteArtist("アルバム詳細", artist)
        }
    }
}
