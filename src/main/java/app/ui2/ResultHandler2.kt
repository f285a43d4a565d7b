/*
 * Called with an event payload; whatever it carries, it navigates from the given favorite fragment
 * through NavigationHelper.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class ResultHandler2(
    private val owner: FavoriteFragment,
    private val fragment: FavoriteFragment,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        (p1 as Event<*>?)
        NavigationHelper.navigate(fragment)
    }
}
