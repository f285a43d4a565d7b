/*
 * Handles sync start and finish callbacks by copying one filter flag from the filter menu
 * repository into the OrderList UI state, emitting an event, and logging the filters to analytics.
 * On start it copies the stream filter and emits ShowOptions. On finish it copies the not-favorite
 * filter and emits ClearSearch. The state and event change only while the UI state is OrderList.
 * Tracking is called on every callback and checks the state again itself.
 */
package app.viewmodel2

import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.dialog.AppActions.retryUpdate
import app.usecase.OrderListUseCase
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import kotlinx.coroutines.flow.update

/**
 * OrderListUseCase からの通知を受けて OrderListViewModel の UI 状態を更新し、
 * イベントの送信と分析ログの記録を行う。
 */
class OrderListActionHandler(
    private val viewModel: OrderListViewModel,
) : OrderListUseCase.OrderSyncListener {

    override fun onSyncStarted() {
        viewModel.uiState.value.let { state ->
            if (state is OrderListViewModel.OrderListUiState.OrderList) {
                viewModel.uiState.update { currentState ->
                    (currentState as OrderListViewModel.OrderListUiState.OrderList).copy(
                        streamFilter = viewModel.orderListUseCase.orderListFilterMenuRepository.streamFilter
                    )
                }
                viewModel.eventState.retryUpdate(OrderListViewModel.OrderListEvent.ShowOptions)
            }
        }
        // This runs after the update, so the logged stream flag is the one just copied from the
        // repository.
        trackOrderListFilter()
    }

    override fun onSyncFinished() {
        viewModel.uiState.value.let { state ->
            if (state is OrderListViewModel.OrderListUiState.OrderList) {
                viewModel.uiState.update { currentState ->
                    (currentState as OrderListViewModel.OrderListUiState.OrderList).copy(
                        notFavoriteFilter = viewModel.orderListUseCase.orderListFilterMenuRepository.notFavoriteFilter
                    )
                }
                viewModel.eventState.retryUpdate(OrderListViewModel.OrderListEvent.ClearSearch)
            }
        }
        // As in onSyncStarted, logging comes after the copy, so the not-favorite flag sent to
        // analytics is the updated one.
        trackOrderListFilter()
    }

    /**
     * Logs the filter only on the order list, sending each flag as "ON" or "OFF".
     */
    fun trackOrderListFilter() {
        if (viewModel.uiState.value is OrderListViewModel.OrderListUiState.OrderList) {
            val state = viewModel.uiState.value as OrderListViewModel.OrderListUiState.OrderList
            // The current screen name is converted to a screen id through ScreenNames.getScreenId
            // and sent with both flags.
            val eventId = viewModel.currentScreenName()
            val notFavoriteFilter = state.notFavoriteFilter
            val streamFilter = state.streamFilter
            viewModel.firebaseAnalyticsHelper.logEvent3(
                UiEvent.ORDER_HISTORY_LIST_FILTER,
                BundleKey.screenId,
                ScreenNames.getScreenId(eventId),
                BundleKey.notFavoritedOnly,
                if (notFavoriteFilter) "ON" else "OFF",
                BundleKey.availableAlbumsOnly,
                if (streamFilter) "ON" else "OFF"
            )
        }
    }
}
