package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * Navigates back once for each new event, whatever its payload is.
 */
internal class DismissHandler(private val dismissScreen: MyPlaylistDetailFragment, private val dismissTarget: MyPlaylistDetailFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateBack(dismissTarget)
    }
}
