/*
 * Opens the album detail for a tapped new-release card and passes on whether the artist screen was
 * opened from a scheme.
 */
package app.ui2

import app.dialog.AlbumActions
import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class NewReleaseAlbumClickAction(
    private val fragment: ArtistDetailFragment,
    private val host: ArtistDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event.takeIf {
            true
        }?.let {
            // Taking the content marks it handled, so a redelivered event opens nothing. Null
            // content also stops here.
            val itemAlbum = it.contentIfNotHandled as ItemAlbum.Cloud? ?: return@let
            AlbumActions.openAlbum(
                fragment,
                host,
                itemAlbum,
                "NewReleaseAlbum",
                fromScheme = fragment.fromScheme,
            )
        }
    }
}
