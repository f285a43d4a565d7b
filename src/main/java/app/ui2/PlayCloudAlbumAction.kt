/*
 * Opens the album detail screen for the cloud album carried by an unhandled event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

class PlayCloudAlbumAction(val host: FavoriteAlbumFragment, val fragment: FavoriteAlbumFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event ?: return
        // Null content does nothing; content of any type other than ItemAlbum.Cloud throws
        // ClassCastException.
        event.contentIfNotHandled
            ?.let { it as ItemAlbum.Cloud }
            ?.let { cloudAlbum -> AlbumDetailFragment.Launcher.launch(fragment, cloudAlbum) }
    }
}
