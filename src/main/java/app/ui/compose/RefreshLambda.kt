package app.ui.compose

import app.viewmodel2.PlaylistTypeViewModel

/**
 * Action passed as Function0 that calls emitCurrentType on the view model.
 */
class RefreshLambda(private val screen: PlaylistTypeViewModel) : Function0<Unit> {
    /**
     * Reads nothing itself; each call triggers emitCurrentType again.
     */
    override fun invoke() { screen.emitCurrentType() }
}
