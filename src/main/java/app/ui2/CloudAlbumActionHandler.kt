/*
 * Opens the cloud album carried by an unhandled event in the album detail screen.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class CloudAlbumActionHandler(
    private val owner: AlbumPagerChildFragment,
    private val fragment: AlbumPagerChildFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemAlbum.Cloud?)?.let {
            // A non-empty owner identifier id gives [From, id, TAG]; an empty one gives just
            // [TAG].
            AlbumDetailFragment.launch(fragment, it, fromIdentifier = if (owner.fromIdentifier.isNotEmpty()) {
                arrayOf("From", owner.fromIdentifier, AlbumPagerChildFragment.TAG)
            } else arrayOf(AlbumPagerChildFragment.TAG))
        }
    }
}
