package app.ui2

import app.event.Event

class ReloadHandler2(private val owner: ShareFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // The event content is ignored; each new event opens the context menu once.
        ShareFragment.showContextMenu(owner)
    }
}
