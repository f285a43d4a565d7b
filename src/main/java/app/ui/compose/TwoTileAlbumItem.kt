package app.ui.compose

import androidx.compose.runtime.Composable
import app.viewmodel2.AlbumDetailViewModel2
import jp.alvono.recmusic.model.OrderAlbum

/** Two-tile album grid item content; uses the album id when set, else the item id. */
class TwoTileAlbumItem(private val isCompact: Boolean) {
    @Composable
    operator fun androidx.compose.foundation.layout.BoxScope.invoke(itemData: Pair<*, *>) {
        // Both casts throw if the pair holds other types; first must be the view model, second the
        // order.
        val viewModel = itemData.first as AlbumDetailViewModel2
        val order = itemData.second as OrderAlbum
        // An album id of -1 means unset, so the item id is used instead.
        AlbumTileWithState(
            viewModel = viewModel,
            orderAlbum = order,
            stateKey = if (order.itemAlbum.albumId != -1L) order.itemAlbum.albumId.toString() else order.itemId.toString(),
            isNewArrivalAvailable = isCompact
        )
    }
}
