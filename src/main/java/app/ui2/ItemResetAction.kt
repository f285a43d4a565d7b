package app.ui2

import app.dialog.NavigationHelper
import app.event.Event
import kotlin.jvm.internal.Lambda

internal class ItemResetAction(
    private val owner: InfoDetailFragment,
    private val target: InfoDetailFragment
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    public override operator fun invoke(event: Event<*>?) {
        // Closes the fragment for any event, including null; the event's value is never read.
        NavigationHelper.close(target)
    }
}
