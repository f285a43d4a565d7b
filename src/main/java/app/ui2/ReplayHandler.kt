package app.ui2

import app.event.Event

/**
 * Ignores the event payload; any event triggers the conditional back-stack pop.
 */
class ReplayHandler(val owner: OrderListFragment, val other: OrderListFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        owner.popBackStackIfNeeded(other)
    }
}
