/*
 * Handles an album share event: it logs the share with a fixed screen label and the album title,
 * then passes the album id to ShareHelper.
 */
package app.ui2

import app.event.Event
import app.share.ShareHelper
import jp.alvono.recmusic.model.ItemAlbum

class AlbumDetailOpenAction(
    val target: AlbumDetailFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null or already handled event stops here. Marking the event first makes later
        // deliveries of it do nothing.
        if (event == null || event.handled) return else event.handled = true
        val item: ItemAlbum.Cloud = target.albumDetail.itemAlbum
        target.firebaseAnalyticsHelper.logSharePlaylist(
            "アルバム詳細",
            item.albumTitle
        )
        ShareHelper.shareAlbum(target, item.albumId)
    }
}
