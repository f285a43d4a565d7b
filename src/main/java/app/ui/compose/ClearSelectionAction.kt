package app.ui.compose

import app.dialog.AppActions
import app.viewmodel2.AlbumDetailViewModel

/**
 * Asks for a retry of the album detail update by sending a Refresh action through
 * schemeTransitions.
 */
class ClearSelectionAction(private val viewModel: AlbumDetailViewModel) : () -> Unit {
    override fun invoke() {
        AppActions.retryUpdate(
            viewModel.schemeTransitions,
            AlbumDetailViewModel.AlbumDetailAction.Refresh
        )
    }
}
