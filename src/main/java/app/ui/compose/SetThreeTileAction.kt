/*
 * Callback that switches the order list view model to the three-tile layout.
 */
package app.ui.compose

import app.settings.ListLayout
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

internal class SetThreeTileAction(
    val viewModel: OrderListViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.changeLayout(ListLayout.THREE_TILE)
    }
}
