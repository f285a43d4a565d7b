/*
 * Adapts the view model's play-event emission into a plain () -> Unit callback.
 */
package app.ui.compose

import app.viewmodel2.AlbumDetailViewModel2

class ActionInvoker(private val handler: AlbumDetailViewModel2) : () -> Unit {
    override fun invoke() {
        handler.emitPlayEvent()
    }
}
