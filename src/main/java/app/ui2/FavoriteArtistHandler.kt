/*
 * Opens the detail screen of a favorite artist carried by an event, tagging the launch with an
 * identifier naming the home screen as its source.
 */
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
        // A null event or one already taken opens nothing.
        val artist = event?.contentIfNotHandled as ItemArtist.Cloud? ?: return
        ArtistDetailFragment.launch(
            fragment,
            artist,
            fromIdentifier = arrayOf("From", HomeFragment.TAG, "FavoriteArtist")
        )
    }
}
