/*
 * Returns an action that records, through library preferences, that the tooltip was shown.
 */
package app.ui.compose

import app.viewmodel2.MyPlaylistEditViewModel

internal fun NestedCallLambda(viewModel: MyPlaylistEditViewModel): () -> Unit = {
    viewModel.libraryUseCase.preferences.markTooltipDisplayed()
}
