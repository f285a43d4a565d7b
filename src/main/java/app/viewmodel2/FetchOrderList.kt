/*
 * Runs the order list start check: the linkage check runs on the view model's IO dispatcher, and
 * its result picks the UI state. On success a sync state is stored only when none exists yet,
 * ADDITION if a sync is pending, else FIRST.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.SyncOrderHistoryState
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class FetchOrderList(
    private val viewModel: OrderListViewModel
) {
    suspend fun run() {
        val orderData = withContext(viewModel.ioDispatcher) {
            viewModel.orderListUseCase.invokeOrderLinkageCheck()
        }
        if (orderData is Result.Success) {
            if (viewModel.orderListUseCase.getSyncState() == null) {
                viewModel.orderListUseCase.setSyncState(
                    syncOrderHistoryState =
                        if (viewModel.orderListUseCase.repository.isSyncPending())
                            SyncOrderHistoryState.ADDITION
                        else
                            SyncOrderHistoryState.FIRST
                )
            }
            // Checked first, so a pending update shows Empty even when history is linked.
            if (viewModel.orderListUseCase.repository.isUpdatePending()) {
                viewModel.uiState.update {
                    OrderListViewModel.OrderListUiState.Empty
                }
            } else if (orderData.value.isHistoryLinked == true && !viewModel.orderListUseCase.repository.isSyncPending()) {
                viewModel.uiState.update {
                    OrderListViewModel.OrderListUiState.Loading(0, 0, false)
                }
                // Stored history is cleared before reloadOrderList, so the reload starts from
                // empty data.
                withContext(viewModel.ioDispatcher) { viewModel.orderListUseCase.clearOrderHistory() }
                viewModel.reloadOrderList(
                    isSync = false
                )
            } else {
                // With no linked history, a pending sync reloads and shows the list with the saved
                // sort, filters and layout; otherwise the list is Empty.
                viewModel.uiState.update {
                    if (viewModel.orderListUseCase.repository.isSyncPending()) {
                        // The lambda both starts the reload and returns the new state; update runs
                        // it again if another writer changed the state first.
                        viewModel.reloadOrderList(
                            isSync = false
                        )
                        OrderListViewModel.OrderListUiState.OrderList(
                            sortRule = viewModel.orderListUseCase.orderListFilterMenuRepository.sortRule,
                            notFavoriteFilter = viewModel.orderListUseCase.orderListFilterMenuRepository.notFavoriteFilter,
                            streamFilter = viewModel.orderListUseCase.orderListFilterMenuRepository.streamFilter,
                            layoutOption = viewModel.orderListUseCase.repository.getOrderFilter()
                        )
                    } else {
                        OrderListViewModel.OrderListUiState.Empty
                    }
                }
            }
        } else if (orderData is Result.Failure) {
            (orderData.exception as? HttpResponseException)?.let {
                viewModel.apiErrorHandler.requestShowApiError(it.errorCode)
            }
        }
    }
}
