package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class ItemDismissCallback(
    private val first: SearchFragment,
    private val second: SearchFragment
) : (Event<*>?) -> Unit {
    /**
     * Any event, even null, navigates back from the second fragment.
     */
    override fun invoke(event: Event<*>?) {
        NavigationHelper.navigateBack(second)
    }
}
