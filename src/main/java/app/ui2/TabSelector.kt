/*
 * Selects the tab indexed by the unhandled event's numeric content; an index out of range selects
 * nothing.
 */
package app.ui2

import app.event.Event

class TabSelector(private val tabFragment: SearchResultFragment3) : (Event<*>?) -> Unit by {
    it?.contentIfNotHandled?.let {
        tabFragment.binding.tabLayout.getTabAt((it as Number).toInt())?.select()
    }
}
