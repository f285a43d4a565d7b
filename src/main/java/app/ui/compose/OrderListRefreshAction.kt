/*
 * Lets the view model's order-list reload serve as a plain no-argument callback.
 */
package app.ui.compose

import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

class OrderListRefreshAction(private val viewModel: OrderListViewModel) : Function0<Unit> {
    override fun invoke() { viewModel.reloadOrderList(true) }
}
