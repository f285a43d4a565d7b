/*
 * Logs a favorite-artist analytics event under a fixed screen label for each non-null event whose
 * value is non-null.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist

class ArtistDetailLogger(
    val source: ArtistDetailFragment,
) : (Event<Pair<Boolean, ItemArtist.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemArtist.Cloud>>?) {
        event ?: return
        val (isFavor, artist) = event.value ?: return
        source.firebaseAnalyticsHelper.logFavoriteArtist("アーティスト詳細", artist)
    }
}
