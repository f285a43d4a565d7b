/*
 * Pops the search fragment's parent back stack at most once per event.
 */
package app.ui2

import app.event.Event

class PopBackStackAction(private val fragment: SearchFragment) : (Event<Unit?>?) -> Unit {
    override fun invoke(event: Event<Unit?>?) {
        // A null or already handled event is ignored; otherwise it is marked handled first. An
        // empty stack is left alone.
        if (event == null || event.handled) return else event.handled = true
        if (fragment.parentFragmentManager.backStackEntryCount > 0) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
