package app.ui2

import app.util.ActivityLauncher

/**
 * Clears the search field's focus after the keyboard is dismissed. The Unit argument lets it be
 * used as a one-argument callback; it is null for the value the submit LiveData holds before its first submit.
 */
internal class ClearSearchFocusAction(
    private val searchFragment: SearchFragment
) : ((Unit?) -> Unit) {
    override fun invoke(unit: Unit?) {
        with(searchFragment) {
            ActivityLauncher.launch(requireActivity())
            val editSearch = binding.searchInput
            // clearFocus is only called when the field actually holds focus.
            if (editSearch.hasFocus()) {
                editSearch.clearFocus()
            }
        }
    }
}
