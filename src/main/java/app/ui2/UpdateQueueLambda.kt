package app.ui2

import app.event.Event
import app.dialog.NavigationHelper
import kotlin.Function1

class UpdateQueueLambda(
    val source: AccountAssociatedFragment,
    val target: AccountAssociatedFragment
) : Function1<Event<*>?, Unit> {
    /**
     * The event value is ignored; every event navigates to the target fragment.
     */
    override fun invoke(event: Event<*>?) {
        NavigationHelper.navigate(target)
    }
}
