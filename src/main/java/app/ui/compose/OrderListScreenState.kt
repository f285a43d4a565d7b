/*
 * Groups the order list view model, a state of album view-model and album pairs, the player view
 * model and the list scroll state. It is marked @Stable so Compose can skip readers when the same
 * instance is passed again.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import app.viewmodel2.AlbumDetailViewModel2
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

@Stable
class OrderListScreenState(
    val orderListViewModel: OrderListViewModel,
    val itemAlbumViewModels: State<List<Pair<AlbumDetailViewModel2, OrderAlbum>>>,
    val mainActivityForPlayerViewModel: MainActivityForPlayerViewModel,
    val scrollState: LazyListState
)
