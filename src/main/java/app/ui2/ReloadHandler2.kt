package app.ui2

import app.event.Event

class ReloadHandler2(private val owner: ShareFragment) : (Event<*>?) -> Unit {
    override fun invoke(it: Event<*>?) {
        // The event content is ignored; any event opens the context menu.
        ShareFragment.showContextMenu(owner)
    }
}
