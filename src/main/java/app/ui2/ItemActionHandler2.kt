package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class ItemActionHandler2(private val source: RankingFragment, private val target: RankingFragment) : (Event<*>?) -> Unit {
    override fun invoke(it: Event<*>?) {
        // The event content and source are ignored; every event navigates from target.
        NavigationHelper.navigate(target)
    }
}
