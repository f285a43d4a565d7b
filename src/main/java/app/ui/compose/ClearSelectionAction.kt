/*
 * Callback that passes the album-detail Refresh action to retryUpdate on the view model's
 * schemeTransitions.
 */
package app.ui.compose

import app.dialog.AppActions.retryUpdate
import app.viewmodel2.AlbumDetailViewModel

class ClearSelectionAction(private val viewModel: AlbumDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.schemeTransitions.retryUpdate(
            AlbumDetailViewModel.AlbumDetailAction.Refresh
        )
    }
}
