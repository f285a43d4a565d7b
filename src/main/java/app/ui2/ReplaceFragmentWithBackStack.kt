package app.ui2

import jp.alvono.recmusic.R

class ReplaceFragmentWithBackStack(
    val searchThemeFragment: SearchThemeFragment,
    val fragment: SearchThemeFragment
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // Skips navigation when the fragment is detached, since requireActivity would throw.
        if (fragment.activity != null) {
            val f = SearchFragment()
            // Back stack entry is added so back returns to the theme screen instead of leaving.
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(SearchFragment.TAG)
                .replace(R.id.fragment_container, f, SearchFragment.TAG)
                .commit()
        }
    }
}
