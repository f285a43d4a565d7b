package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Opens album detail for a tapped cloud album in the album list; only fragment is used.
 */
class OpenCloudAlbumObserver(
    private val owner: AlbumListFragment,
    private val fragment: AlbumListFragment
) : (Event<ItemAlbum.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemAlbum.Cloud>?) {
        // An empty event does nothing.
        event?.contentIfNotHandled?.let { album ->
            AlbumDetailFragment.Launcher.launch(fragment, album)
        }
    }
}
