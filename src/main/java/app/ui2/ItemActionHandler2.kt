package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class ItemActionHandler2(private val source: RankingFragment, private val target: RankingFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // The event content and source are ignored; each new event navigates from target once.
        NavigationHelper.navigate(target)
    }
}
