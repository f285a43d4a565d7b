package app.ui2

import app.event.Event

class ListUpdateAction(
    private val owner: AccountAssociatedFragment,
    private val target: AccountAssociatedFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(p1: Event<Unit>?) {
        // Any event pops back to home; the payload is ignored.
        target.popBackStackToHome()
    }
}
