/*
 * Opens the album screen for the cloud album an unhandled event carries, through the helper
 * fragment, passing the target fragment, a fixed label and false.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class AlbumPurchaseHistoryHandler(private val helper: OrderListFragment, private val target: OrderListFragment) : Function1<Event<ItemAlbum.Cloud>?, Unit> {
    override fun invoke(event: Event<ItemAlbum.Cloud>?) {
        event?.contentIfNotHandled?.let {
            helper.navigateToAlbum(target, it, "\u8CFC\u5165\u5C65\u6B74\u4E00\u89A7", false)
        }
    }
}
