package app.ui2

import app.event.Event

class ListUpdateAction(
    private val owner: AccountAssociatedFragment,
    private val target: AccountAssociatedFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        // Each new event pops the account screen once, back to where it was opened from; the payload is ignored.
        target.popBackStackToHome()
    }
}
