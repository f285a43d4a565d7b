package app.ui2

import app.event.Event

/**
 * The playing list's sheet has left its collapsed rest: the list is scrolled to the playing row,
 * so the sheet opens on it.
 */
class StateChangedHandler(private val fragment: ShareFragment) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null) return
        ShareFragment.scrollToPlayingItem(fragment)
    }
}
