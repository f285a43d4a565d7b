/*
 * A zero-argument callback that passes each call on to the album view model's emitDownloadEvent.
 */
package app.ui.compose

import app.viewmodel2.AlbumDetailViewModel2

internal class EmitDownloadEventAction(private val target: AlbumDetailViewModel2) : () -> Unit {
    override fun invoke() {
        target.emitDownloadEvent()
    }
}
