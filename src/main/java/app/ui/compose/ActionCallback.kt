/*
 * Each invocation calls emitPlayEvent on the held view model.
 */
package app.ui.compose

import app.viewmodel2.AlbumDetailViewModel2

class ActionCallback(private val viewModel: AlbumDetailViewModel2) : () -> Unit {
    override fun invoke() {
        viewModel.emitPlayEvent()
    }
}
