package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

internal class ItemActionHandler(
    private val first: CloudVideoCacheDeleteFragment,
    private val second: CloudVideoCacheDeleteFragment
) : (Event<*>?) -> Unit {
    /**
     * The event content is ignored; any event navigates back from the second fragment.
     */
    override fun invoke(value: Event<*>?) {
        NavigationHelper.navigateBack(second)
    }
}
