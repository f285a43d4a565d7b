package app.ui2

import app.dialog.AlbumPlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * A tapped album of the home screen's new releases opens its detail; the new-release card's play
 * button is NewReleaseAlbumHandler2. Events with a null value are ignored.
 */
internal class NewReleaseAlbumHandler(private val host: HomeFragment, private val context: HomeFragment) : (Event<ItemAlbum>?) -> Unit {
    override fun invoke(itemAlbumEvent: Event<ItemAlbum>?) {
        val itemAlbum = itemAlbumEvent?.contentIfNotHandled ?: return
        AlbumPlaylistActions.openCloudAlbum(context, itemAlbum, "From", HomeFragment.TAG, "NewReleaseAlbum")
    }
}
