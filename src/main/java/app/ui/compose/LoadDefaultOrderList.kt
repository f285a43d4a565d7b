/*
 * Switches the order list to the default layout when invoked.
 */
package app.ui.compose

import app.settings.ListLayout
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

/**
 * ListLayout.DEFAULT_LIST で再取得するコールバック.
 */
internal class LoadDefaultOrderList(val viewModel: OrderListViewModel) : () -> Unit {
    override fun invoke() {
        // Fits any parameterless click slot.
        viewModel.changeLayout(ListLayout.DEFAULT_LIST)
    }
}
