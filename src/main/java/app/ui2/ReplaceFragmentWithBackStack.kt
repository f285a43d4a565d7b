package app.ui2

import jp.alvono.recmusic.R

class ReplaceFragmentWithBackStack(
    val searchThemeFragment: SearchThemeFragment,
    val fragment: SearchThemeFragment
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Takes the event once, so the theme screen's rebuilt view (back from the search) does not open it again.
        if (event !is app.event.Event<*> || event.handled) return else event.handled = true
        // Skips navigation when the fragment is detached, since requireActivity would throw.
        if (fragment.activity != null) {
            val searchFragment = SearchFragment()
            // Back stack entry is added so back returns to the theme screen instead of leaving.
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(SearchFragment.TAG)
                .replace(R.id.fragment_container, searchFragment, SearchFragment.TAG)
                .commit()
        }
    }
}
