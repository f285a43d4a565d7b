/*
 * Logs a favorite-album analytics event under the fragment's screen key for the album carried by
 * each unhandled event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * アルバムのロギング
 *
 * @constructor
 *
 * @param fragment MoreContentsFragment
 */
class AlbumCloudAnalyticsLogger(
    private val fragment: MoreContentsFragment,
) : Function1<Event<Pair<Boolean, ItemAlbum>>?, Unit> {
    override fun invoke(event: Event<Pair<Boolean, ItemAlbum>>?) {
        // The Boolean in the pair is ignored, and the album must be a cloud album or the cast
        // throws.
        event?.contentIfNotHandled?.let { (_, itemMusic) ->
            fragment.firebaseAnalyticsHelper.logFavoriteAlbum(
                fragment.screenKey,
                itemMusic as ItemAlbum.Cloud
            )
        }
    }
}
