package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Opens the selected cloud album from the album list, tagged with the list's screen name.
 */
class CloudAlbumSelectObserver(
    private val owner: AlbumListFragment,
    private val host: AlbumListFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Events that are null or not a cloud album are ignored.
        (event?.contentIfNotHandled as ItemAlbum.Cloud?)?.let {
            owner.openAlbum(host, it, owner.screenName, false)
        }
    }
}
