package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Opens album detail for an album tapped in the artist detail's album list, passing the
 * artist screen's identifiers on.
 */
class AlbumCloudPlayHandler2(
    private val owner: ArtistDetailFragment,
    private val fragment: ArtistDetailFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemAlbum.Cloud?)?.let {
            AlbumDetailFragment.launch(fragment, it, fromIdentifier = arrayOf(ArtistDetailFragment.TAG, "Album", *owner.fromIdentifiers))
        }
    }
}
