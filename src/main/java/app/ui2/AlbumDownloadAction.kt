/*
 * Marks each new event as handled, then navigates to the target fragment; null or already handled
 * events do nothing.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class AlbumDownloadAction(
    private val owner: SearchResultContentsFragment,
    private val target: SearchResultContentsFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateTo(target)
    }
}
