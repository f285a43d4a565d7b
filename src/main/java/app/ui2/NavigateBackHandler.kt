/*
 * Handles any Event by calling NavigationHelper.navigateBack on the destination fragment; the
 * event's payload is never read.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class NavigateBackHandler(
    private val sourceFragment: ContentFragment,
    private val destinationFragment: ContentFragment,
) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        NavigationHelper.navigateBack(destinationFragment)
    }
}
