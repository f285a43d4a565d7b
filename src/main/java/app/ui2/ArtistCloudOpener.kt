package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist

/**
 * Opens artist detail for the event's cloud artist; a null event or one already taken opens
 * nothing.
 */
class ArtistCloudOpener(private val host: FavoriteArtistFragment, private val fragment: FavoriteArtistFragment) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val event = arg as Event<*>?
        val item = event?.contentIfNotHandled as ItemArtist.Cloud? ?: return
        ArtistDetailFragment.launch(fragment, item)
    }
}
