/*
 * Switches the search container according to a string: a non-empty one shows SearchResultFragment3
 * if it is not present yet, and an empty one shows the search history; null does nothing.
 */
package app.ui2

import android.os.Bundle

import jp.alvono.recmusic.R

class SearchFragmentTagHandler(private val owner: SearchFragment, private val fragment: SearchFragment) : (String?) -> Unit {
    override fun invoke(str: String?) {
        str?.let { tag ->
            val resultFragmentMissing =
                owner.childFragmentManager.findFragmentByTag(SearchResultFragment3.TAG) == null
            when {
                // A non-empty string while the result fragment is already present matches no
                // branch, so no second replace is made.
                tag.isNotEmpty() && resultFragmentMissing -> {
                    // The transaction is skipped when fragment is not attached to an activity.
                    fragment.activity?.let {
                        fragment.childFragmentManager.beginTransaction()
                            .replace(
                                R.id.fragment_search_container,
                                SearchResultFragment3().apply {
                                    // The result fragment starts with an empty arguments Bundle.
                                    arguments = Bundle()
                                },
                                SearchResultFragment3.TAG
                            )
                            .commit()
                    }
                }
                tag.isEmpty() -> SearchHistoryFragment.show(fragment)
            }
        }
    }
}
