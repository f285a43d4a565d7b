/*
 * Plays a cloud album carried by an unhandled event through the host's player view model, with a
 * fixed source label and the host's tag as the only target tag.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda
import app.ui2.OrderListFragment as AlbumPurchaseHost

internal class PurchaseHistoryLoader(private val owner: AlbumPurchaseHost) : Lambda<Unit>(1),
    Function1<Event<*>?, Unit> {
    public override operator fun invoke(event: Event<*>?) {
        // Other non-null content types make this cast throw.
        val album = event?.contentIfNotHandled as ItemAlbum.Cloud?
        if (album != null) {
            // The remaining flags keep their default values
            owner.playerViewModel.albumPlayByItem(
                album,
                "購入履歴一覧", targetTags = arrayOf(AlbumPurchaseHost.TAG)
            )
        }
    }
}
