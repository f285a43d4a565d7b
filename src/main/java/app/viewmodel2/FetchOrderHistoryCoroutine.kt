package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

/**
 * Reads every stored order (from sequence 0).
 */
internal suspend fun OrderListViewModel.fetchOrderHistory(): Result<List<OrderAlbum>> =
    orderListUseCase.getOrderAlbums(0L)
