package app.ui2

import app.event.Event

/**
 * Any event, including null, shows the player's context menu.
 */
class ViewRefreshHandler(private val viewModel: ShareFragment) : Function1<Event<Unit>?, Unit> {
    override fun invoke(p1: Event<Unit>?) {
        ShareFragment.showContextMenu(viewModel)
    }
}
