package app.ui2

import app.event.Event
import app.util.ActivityLauncher

/**
 * The search bar's back event: closes the keyboard and takes the focus off the search field. A
 * null event does nothing.
 */
class FocusClearHandler(
    private val owner: SearchFragment,
    private val fragment: SearchFragment
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null) return
        ActivityLauncher.launch(fragment.requireActivity())
        owner.binding.searchInput.clearFocus()
    }
}
