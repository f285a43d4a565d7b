package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class FavoriteAlbumHandler(
    private val fragment: FavoriteAlbumFragment
) : (Event<*>?) -> Unit {

    /**
     * A null event or null value logs nothing; the favorite flag is ignored and every event is taken once and
     * logged.
     */
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as Pair<Boolean, ItemAlbum.Cloud>?)?.let { (isFavorite, album) ->
            fragment.firebaseAnalyticsHelper.apply {
                logFavoriteAlbum(ACTION, album)
            }
        }
    }

    companion object {
        private val ACTION = "ライブラリ_お気に入り_アルバム"
    }
}
