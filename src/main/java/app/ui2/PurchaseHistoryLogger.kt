/*
 * Logs a favorite album analytics event for the purchase history list, once per event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.Function1
import app.ui2.OrderListFragment as AlbumPurchaseHost

class PurchaseHistoryLogger(private val viewModel: AlbumPurchaseHost) :
    Function1<Event<Pair<Boolean, ItemAlbum.Cloud>>?, Unit> {
    override fun invoke(event: Event<Pair<Boolean, ItemAlbum.Cloud>>?) {
        val data = event?.contentIfNotHandled ?: return
        // The pair's Boolean is not used; only the album is sent.
        viewModel.firebaseAnalyticsHelper.logFavoriteAlbum("購入履歴一覧", data.second)
    }
}
