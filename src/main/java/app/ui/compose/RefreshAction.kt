/*
 * Wraps the view model's emitAddEvent call as a no-argument callback.
 */
package app.ui.compose

import app.viewmodel2.AlbumDetailViewModel2

class RefreshAction(
    private val viewModel: AlbumDetailViewModel2
) : Function0<Unit> {
    override fun invoke() { viewModel.emitAddEvent() }
}
