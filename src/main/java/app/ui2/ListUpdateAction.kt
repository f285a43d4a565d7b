package app.ui2

import app.event.Event

class ListUpdateAction(
    private val owner: AccountAssociatedFragment,
    private val target: AccountAssociatedFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(p1: Event<Unit>?) {
        if (p1 == null || p1.handled) return else p1.handled = true
        // Each new event pops back to home once; the payload is ignored.
        target.popBackStackToHome()
    }
}
