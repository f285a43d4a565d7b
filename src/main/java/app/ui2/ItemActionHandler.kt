package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

internal class ItemActionHandler(
    private val first: CloudVideoCacheDeleteFragment,
    private val second: CloudVideoCacheDeleteFragment
) : (Event<*>?) -> Unit {
    /**
     * The event content is ignored; each new event navigates back from the second fragment once.
     */
    override fun invoke(value: Event<*>?) {
        if (value == null || value.handled) return else value.handled = true
        NavigationHelper.navigateBack(second)
    }
}
