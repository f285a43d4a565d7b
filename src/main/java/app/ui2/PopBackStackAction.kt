package app.ui2

import app.event.Event

/**
 * Pops only when the parent manager has entries, so an empty back stack is left alone.
 */
class PopBackStackAction(private val fragment: SearchFragment) : (Event<Unit?>?) -> Unit {
    override fun invoke(p1: Event<Unit?>?) {
        if (p1 == null || p1.handled) return else p1.handled = true
        if (fragment.parentFragmentManager.backStackEntryCount > 0) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
