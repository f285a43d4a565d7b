/*
 * A callback whose every call runs emitCurrentType on the held view model.
 */
package app.ui.compose

import app.viewmodel2.PlaylistTypeViewModel

private class EmitCurrentTypeAction(private val target: PlaylistTypeViewModel) : () -> Unit {
    override fun invoke() {
        target.emitCurrentType()
    }
}
