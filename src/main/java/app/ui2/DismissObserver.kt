package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class DismissObserver(
    private val owner: InfoListFragment,
    private val fragment: InfoListFragment
) : (Event<Any>?) -> Unit {

    /**
     * Any event, including null, leaves the screen.
     */
    override fun invoke(event: Event<Any>?) {
        NavigationHelper.goBack(fragment)
    }
}
