package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

/**
 * Always uses the view model's current orderHistoryRequest.
 */
internal suspend fun OrderListViewModel.fetchOrderHistory(): Result<List<OrderAlbum>> =
    orderUseCase.getOrderHistory(orderHistoryRequest)
