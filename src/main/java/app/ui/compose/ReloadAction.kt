/*
 * Turns a call to the album detail view model's emitAddEvent into a no-argument callback.
 */
package app.ui.compose

import app.viewmodel2.AlbumDetailViewModel2

internal class ReloadAction(
    private val viewModel: AlbumDetailViewModel2,
) : () -> Unit {

    override fun invoke() {
        viewModel.emitAddEvent()
    }
}
