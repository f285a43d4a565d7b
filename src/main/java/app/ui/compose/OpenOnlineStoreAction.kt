/*
 * Click handler that, on each tap, reads the current album detail's online-store URL from the UI
 * state and passes it as a TroLink action to retryUpdate.
 */
package app.ui.compose

import app.dialog.AppActions.retryUpdate
import app.viewmodel2.AlbumDetailViewModel

internal class OpenOnlineStoreAction(
    private val viewModel: AlbumDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.schemeTransitions.retryUpdate(
            AlbumDetailViewModel.AlbumDetailAction.TroLink(viewModel.uiStateFlow.value.albumDetail.towerRecordsOnlineUrl)
        )
    }
}
