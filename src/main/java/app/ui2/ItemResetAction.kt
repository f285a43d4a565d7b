package app.ui2

import app.dialog.NavigationHelper
import app.event.Event
import kotlin.jvm.internal.Lambda

internal class ItemResetAction(
    private val owner: InfoDetailFragment,
    private val target: InfoDetailFragment
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    public override operator fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // Closes the fragment once for each new event; the event's value is never read.
        NavigationHelper.close(target)
    }
}
