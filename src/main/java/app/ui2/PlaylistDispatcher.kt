package app.ui2

import app.dialog.NavigationHelper
import app.event.Event
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlaylistDispatcher(
    private val source: PlaylistListFragment,
    private val target: PlaylistListFragment
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    /**
     * The event and its contents are ignored. Each new event triggers navigateBack once.
     */
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateBack(target)
    }
}
