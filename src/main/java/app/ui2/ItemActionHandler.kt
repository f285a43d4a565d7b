package app.ui2

import app.dialog.NavigationHelper

internal class ItemActionHandler(
    private val first: CloudVideoCacheDeleteFragment,
    private val second: CloudVideoCacheDeleteFragment
) : (Unit) -> Unit {
    /**
     * The event content is ignored; any event navigates back from the second fragment.
     */
    override fun invoke(value: Unit) {
        NavigationHelper.navigateBack(second)
    }
}
