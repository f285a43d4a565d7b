/*
 * Navigates to the given fragment once per event. A null or already handled event is ignored, and
 * the event is marked handled before navigation starts.
 */
package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

class ResultHandler(
    private val fragment: MyPlaylistDetailFragment,
    private val newIntent: MyPlaylistDetailFragment
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigate(newIntent)
    }
}
