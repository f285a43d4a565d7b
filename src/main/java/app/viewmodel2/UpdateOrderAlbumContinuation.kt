/*
 * Refreshes one album's order history on the view model's IO dispatcher, then handles the result
 * on the caller's context. On success it diffs the album against the first returned entry, pushes
 * an update unless the diff is empty, logs, and clears loading. On failure it clears loading, then
 * sends HTTP codes either to a dialog or to the generic error handler. viewModel and album must be
 * set before invoke.
 */
package app.viewmodel2

import app.dialog.AppActions.retryUpdate
import dialog.DialogManager
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.model.getDiffAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import kotlinx.coroutines.withContext
import app.result.Result

class UpdateOrderAlbumContinuation {

    lateinit var viewModel: OrderListViewModel
    lateinit var album: OrderAlbum

    suspend operator fun invoke() {
        val orderList = withContext(viewModel.ioDispatcher) {
            viewModel.orderListUseCase.updateOrderHistory(listOf(album.itemId))
        }
        if (orderList is Result.Success) {
            // first() throws NoSuchElementException when the success carries an empty list.
            val ownerAlbum = album.getDiffAlbum(orderList.value.first())
            // The list is told to update the item only when the comparison yields a non-empty album.
            if (ownerAlbum != OrderAlbum.EMPTY) {
                viewModel.eventState.retryUpdate(OrderListViewModel.OrderListEvent.ItemUpdate(ownerAlbum))
            }
            // Logging happens even when the diff is EMPTY, and both the old album and the diff are
            // passed.
            viewModel.firebaseAnalyticsHelper.logPurchaseHistory("\u500b\u5225\u518d\u53d6\u5f97", album, ownerAlbum)
            viewModel.setLoading(false)
        } else if (orderList is Result.Failure) {
            viewModel.setLoading(false)

            val e = orderList.exception
            if (e is HttpResponseException) {
                val code = e.errorCode

                when (code) {
                    // Error -121 opens dialog 901 instead of the generic API error
                    -121 -> {
                        DialogManager.showDialog(viewModel.dialogManager, 901)
                        return
                    }
                    else -> viewModel.apiErrorHandler.requestShowApiError(code)
                }
            }
        }
    }
}
