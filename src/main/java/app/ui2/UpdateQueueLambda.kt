package app.ui2

import app.event.Event
import app.dialog.NavigationHelper
import kotlin.Function1

class UpdateQueueLambda(
    val source: AccountAssociatedFragment,
    val target: AccountAssociatedFragment
) : Function1<Event<*>?, Unit> {
    /**
     * The event value is ignored; each new event navigates to the target fragment once.
     */
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigate(target)
    }
}
