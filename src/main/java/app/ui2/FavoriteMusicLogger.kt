/*
 * Logs a favorite-music analytics event under the library favorite-songs label for the track
 * carried by each unhandled event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * ミュージックのロギング
 *
 * @constructor
 *
 * @param host FavoriteMusicFragment
 * @see FavoriteMusicFragment
 */
class FavoriteMusicLogger(
    private val host: FavoriteMusicFragment,
) : Function1<Event<Pair<Boolean, ItemMusic>>?, Unit> {
    override fun invoke(event: Event<Pair<Boolean, ItemMusic>>?) {
        // Only the track is used, and it must be a cloud track or the cast throws.
        event?.contentIfNotHandled?.let { (_, itemMusic) ->
            host.analyticsHelper.logFavoriteMusic(
                "ライブラリ_お気に入り_楽曲",
                itemMusic as ItemMusic.Cloud
            )
        }
    }
}
