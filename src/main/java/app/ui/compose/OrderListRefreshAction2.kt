/*
 * A refresh callback that reloads the order list through the view model, passing false.
 */
package app.ui.compose

import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

class OrderListRefreshAction2(private val viewModel: OrderListViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.reloadOrderList(false)
	}
}
