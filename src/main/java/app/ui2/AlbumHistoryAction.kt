/*
 * Opens the album context menu for the album carried by an event when contentIfNotHandled yields
 * one, tagged with a fixed screen label.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class AlbumHistoryAction(
    private val owner: AlbumPagerChildFragment,
    private val self: AlbumPagerChildFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<ItemAlbum.Cloud>?
        p1?.contentIfNotHandled?.let {
            ContextMenuDialogFragment.showAlbum(self, it, "ライブラリ_再生履歴_アルバム", false)
        }
    }
}
