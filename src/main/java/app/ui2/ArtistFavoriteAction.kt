/*
 * Logs a favorite-artist analytics event, tagged with the fragment's title, once per event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist

class ArtistFavoriteAction(
    private val fragment: PlaylistDetailFragment,
) : (Event<Pair<Boolean, ItemArtist.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemArtist.Cloud>>?) {
        // contentIfNotHandled gives null for a null or already taken event, so nothing is logged
        // twice.
        val value = event?.contentIfNotHandled
        if (value != null) {
            val(isLoggedIn, artist) = value
            fragment.firebaseAnalyticsHelper.logFavoriteArtist(fragment.title, artist)
        }
    }
}
