/*
 * Logs a favorite-artist analytics event under the library favorites label for each unconsumed
 * event that carries a flag and a cloud artist.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist

/**
 * お気に入りアーティストのログ
 */
class FavoriteArtistLogger(
    private val owner: FavoriteArtistFragment
) : (Event<Pair<Boolean, ItemArtist.Cloud>>?) -> Unit {

    override fun invoke(event: Event<Pair<Boolean, ItemArtist.Cloud>>?) {
        event?.contentIfNotHandled?.let {
            // Only the artist is logged; the Boolean first element is not read.
            val cloud = it.second

            val firebaseAnalyticsHelper = owner.analyticsLogger

            firebaseAnalyticsHelper.logFavoriteArtist("ライブラリ_お気に入り_アーティスト", cloud)
        }
    }
}
