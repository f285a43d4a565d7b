package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist

/**
 * お気に入りアーティストクリックイベントハンドラ
 */
class FavoriteArtistHandler(
    private val homeFragment: HomeFragment,
    private val fragment: HomeFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Unlike the other handlers, a null event or wrong value type throws here instead of being
        // ignored.
        val artist = event?.contentIfNotHandled as ItemArtist.Cloud
        ArtistDetailFragment.launch(
            fragment,
            artist,
            fromIdentifier = *arrayOf("From", HomeFragment.TAG, "FavoriteArtist")
        )
    }
}
