/*
 * Observer callback that, for each album event not yet taken, opens the offline album detail
 * screen from albumFragment; null or already-taken events open nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

internal class AlbumOfflineSaveAction(
    private val fragment: ChildAlbumFragment,
    private val albumFragment: ChildAlbumFragment
) : Function1<Event<ItemAlbum>?, Unit> {
    override fun invoke(event: Event<ItemAlbum>?) {
        val album = event?.contentIfNotHandled ?: return

        AlbumDetailOfflineFragment.launch(albumFragment, album)
    }
}
