/*
 * On each new, non-null event, marks it handled and opens the library screen from the fragment's
 * activity with an empty list.
 */
package app.ui2

import app.event.Event

class ActivityLaunchHandler2(
    private val host: UserProfileDetailFragment,
    private val fragment: UserProfileDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        LibraryFragment.show(fragment.requireActivity(), emptyList())
    }
}
