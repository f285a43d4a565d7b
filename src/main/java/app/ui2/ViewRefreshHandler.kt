package app.ui2

import app.event.Event

/**
 * Each new event shows the player's context menu once.
 */
class ViewRefreshHandler(private val viewModel: ShareFragment) : Function1<Event<Unit>?, Unit> {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        ShareFragment.showContextMenu(viewModel)
    }
}
