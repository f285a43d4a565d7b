/*
 * Renders one order-list row per index, pairing an album view model with its order record and
 * sending clicks to OrderAlbumClickAction.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import app.viewmodel2.AlbumDetailViewModel2

class OrderAlbumItems(
    val albums: List<Pair<AlbumDetailViewModel2, OrderAlbum>>,
    val showDivider: Boolean,
    val viewModel: OrderListViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index has to lie within albums, or this lookup throws.
        val album = albums[index].first
        val order = albums[index].second
        // The first row gets 10dp top padding and every other row gets 16dp.
        val paddingDp = if (index == 0) 10.dp else 16.dp
        val secondAlbum = albums[index].second
        // The state key is the album id when one is set, and falls back to the item id when the
        // album id is -1. For example, album id 42 gives "42", while album id -1 with item id 7
        // gives "7".
        val testTag = if (secondAlbum.itemAlbum.albumId != -1L) {
            secondAlbum.itemAlbum.albumId.toString()
        } else {
            secondAlbum.itemId.toString()
        }
        OrderAlbumItem(
            viewModel = album,
            orderAlbum = order,
            onClickUpdate = OrderAlbumClickAction(viewModel, albums, index),
            itemHeight = paddingDp,
            stateKey = testTag,
            showDivider = showDivider,
            modifier = Modifier
        )
    }
}
