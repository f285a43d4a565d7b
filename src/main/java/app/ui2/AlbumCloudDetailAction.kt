/*
 * Shows the album context menu over target for a cloud album taken from an unconsumed event,
 * labelled with the artist detail screen name.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Album cloud detail action
 */
class AlbumCloudDetailAction(
    private val host: ArtistDetailFragment,
    private val target: ArtistDetailFragment
) : (Event<ItemAlbum.Cloud>?) -> Unit {

    override fun invoke(event: Event<ItemAlbum.Cloud>?) {
        event?.contentIfNotHandled?.let {
            ContextMenuDialogFragment.showAlbum(target, it, "アーティスト詳細", false)
        }
    }
}
