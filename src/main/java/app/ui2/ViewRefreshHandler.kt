package app.ui2

import app.event.Event

/**
 * Any event, including null, shows the player's context menu.
 */
class ViewRefreshHandler(private val viewModel: PlayerFragment) : Function1<Event<Unit>?, Unit> {
    override fun invoke(p1: Event<Unit>?) {
        PlayerFragment.showContextMenu(viewModel)
    }
}
