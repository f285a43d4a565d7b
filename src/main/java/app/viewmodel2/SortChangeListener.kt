package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import kotlinx.coroutines.flow.update
import app.usecase.OrderListUseCase

class SortChangeListener(private val model: OrderListViewModel) : OrderListUseCase.OrderHistoryListener {
    override fun onOrderHistoryChanged() {
        // The store account was linked or unlinked (the linked flag is cleared): the list reads the account's state
        // again, unless the list shows Loading (its own link loading, or a first sync still loading).
        if (!model.orderListUseCase.repository.isSyncPending() && model.uiState.value !is OrderListViewModel.OrderListUiState.Loading) {
            return model.invokeOrderHistory()
        }
        // The update runs only when the list is already shown, so loading and error states are
        // left untouched; the cast inside the update relies on this check.
        if (model.uiState.value is OrderListViewModel.OrderListUiState.OrderList) {
            model.uiState.update {
                (it as OrderListViewModel.OrderListUiState.OrderList).copy(
                    sortRule = model.orderListUseCase.orderListFilterMenuRepository.sortRule
                )
            }
            model.updateFilteredAlbumList()
        }
    }
}
