package app.ui2

import app.event.Event

/**
 * Ignores the event payload; each new event triggers the conditional back-stack pop once.
 */
class ReplayHandler(val owner: OrderListFragment, val other: OrderListFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        owner.popBackStackIfNeeded(other)
    }
}
