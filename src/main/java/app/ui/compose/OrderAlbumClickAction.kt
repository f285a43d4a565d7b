package app.ui.compose

import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import app.viewmodel2.AlbumDetailViewModel2

/**
 * Click handler for the album at position index; index must be a valid index into albums.
 */
class OrderAlbumClickAction(
    val viewModel: OrderListViewModel,
    val albums: List<Pair<AlbumDetailViewModel2, OrderAlbum>>,
    val index: Int,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.updateSelectedAlbum(albums[index].second)
    }
}
