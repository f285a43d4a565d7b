package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * The user profile screen's errorEvent: it is posted when the API error dialog for a failed
 * profile fetch is confirmed, and the screen (which has no profile to show) is left, as the
 * album list screen does on its error.
 */
internal class OwnerCallbackAction(
    private val owner: UserProfileDetailFragment,
    private val fragment: UserProfileDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        event ?: return
        NavigationHelper.goBack(fragment)
    }
}
