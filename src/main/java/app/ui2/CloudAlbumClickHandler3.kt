/*
 * For each ItemAlbum.Cloud event not yet handled, opens the album context menu on host with a
 * fixed source label; a null event or already-handled content does nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class CloudAlbumClickHandler3(
    private val owner: ArtistDetailFragment,
    private val host: ArtistDetailFragment
) : Function1<Event<*>?, Unit> {

    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemAlbum.Cloud?)?.let {
            ContextMenuDialogFragment.showAlbum(host, it, "\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8\u8a73\u7d30", false)
        }
    }

}
