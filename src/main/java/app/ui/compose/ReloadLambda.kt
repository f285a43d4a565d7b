package app.ui.compose

import app.viewmodel2.ItemMusicViewModel2

/** Action passed as Function0 that calls emitNavigate on the view model. */
class ReloadLambda(private val panel: ItemMusicViewModel2) : Function0<Unit> {
    /**
     * Holds the view model and calls emitNavigate on every invoke.
     */
    override fun invoke() { panel.emitNavigate() }
}
