package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * The album row's menu button: opens the album's context menu, tagged with the list's screen name.
 */
class CloudAlbumSelectObserver(
    private val owner: AlbumListFragment,
    private val host: AlbumListFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Events that are null or not a cloud album are ignored.
        (event?.contentIfNotHandled as ItemAlbum.Cloud?)?.let {
            ContextMenuDialogFragment.showAlbum(host, it, owner.screenName, false)
        }
    }
}
