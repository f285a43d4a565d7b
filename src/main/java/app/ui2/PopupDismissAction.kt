/*
 * Observer callback that leaves the video list screen through NavigationHelper when a dismiss
 * event arrives.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

internal class PopupDismissAction(
    private val fragment: VideoListFragment,
    private val navigationFragment: VideoListFragment
) : Function1<Event<Any?>?, Unit> {
    /**
     * Pops the screen once for each new event.
     */
    override fun invoke(type: Event<Any?>?) {
        // The flag is set before popping, so a re-sent event pops no further screen.
        if (type == null || type.handled) return else type.handled = true
        NavigationHelper.pop(navigationFragment)
    }
}
