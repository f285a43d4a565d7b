package app.ui2

import app.event.Event

/**
 * Each new event shows the player's context menu once.
 */
class ViewRefreshHandler(private val viewModel: ShareFragment) : Function1<Event<Unit>?, Unit> {
    override fun invoke(p1: Event<Unit>?) {
        if (p1 == null || p1.handled) return else p1.handled = true
        ShareFragment.showContextMenu(viewModel)
    }
}
