package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

internal class PopupDismissAction(
    private val fragment: VideoListFragment,
    private val navigationFragment: VideoListFragment
) : Function1<Event<Any?>?, Unit> {
    /**
     * Pops the screen for any event, including null.
     */
    override fun invoke(type: Event<Any?>?) {
        NavigationHelper.pop(navigationFragment)
    }
}
