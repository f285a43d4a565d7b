package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class ItemDismissCallback(
    private val first: SearchFragment,
    private val second: SearchFragment
) : (Event<*>?) -> Unit {
    /**
     * Each new event navigates back once from the second fragment.
     */
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateBack(second)
    }
}
