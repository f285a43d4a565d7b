/*
 * Opens the tapped recommended album from the home screen, skipping null or already handled
 * events; the host field is not used here.
 */
package app.ui2

import app.dialog.AlbumPlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

internal class RecommendAlbumHandler(private val host: HomeFragment, private val context: HomeFragment) : (Event<ItemAlbum>?) -> Unit {
    override fun invoke(itemAlbumEvent: Event<ItemAlbum>?) {
        val itemAlbum = itemAlbumEvent?.contentIfNotHandled ?: return
        AlbumPlaylistActions.openCloudAlbum(context, itemAlbum, "From", HomeFragment.TAG, "RecommendAlbum")
    }
}
