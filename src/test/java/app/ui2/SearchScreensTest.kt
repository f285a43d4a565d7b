/*
 * Drives the keyword search with the taps a member makes: the search tab, its "Search by keyword"
 * box, a typed keyword, then the keyboard's search key, the same steps searchByTaps offers to the
 * other tests. Each test then reads what the search leads to: the result screen's tabs and artist
 * page, the search history after a picked result, or the empty-result message. fragments walks
 * every fragment manager depth-first, so a tab's page fragment can be found however deeply it is
 * nested.
 */
package app.ui2

import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A member searches a keyword from MainActivity: the search-result screen's all tab lists the catalogue's matches. */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    @Test
    fun theThemesTabsSearchBoxOpensTheSearch() = withMainActivity { _, activity ->
        tapId(activity, jp.alvono.recmusic.R.id.navigation_search)
        tapText(activity, "Search by keyword")
        // The search screen takes the place of fragment_container's content; tapText has already
        // idled the looper, so the fragment is there to cast.
        val search = activity.supportFragmentManager.findFragmentById(jp.alvono.recmusic.R.id.fragment_container) as SearchFragment
        search.binding.searchInput.setText("Harbor")
        // The editor action stands in for the keyboard's search key once the keyword is in the
        // box.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertShows(activity, "Harbor Lights Essentials")
        // The kinds' tabs stand above their pages, each tab's word whole.
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(jp.alvono.recmusic.R.id.tab_layout)
        assertStacked(tabs, activity.findViewById(jp.alvono.recmusic.R.id.search_result_pager))
        // Each tab's word is the first shown TextView among the direct children of its TabView.
        val words = (0 until tabs.tabCount).map { i -> tabs.getTabAt(i)!!.view.let { v -> (0 until v.childCount).map { v.getChildAt(it) }.filterIsInstance<android.widget.TextView>().first { it.isShown } } }
        // A word is whole when it has a layout and none of its lines has ellipsized characters; on
        // failure the message lists every tab's word.
        org.junit.Assert.assertTrue(words.map { it.text }.toString(), words.all { w -> w.layout != null && (0 until w.lineCount).all { w.layout.getEllipsisCount(it) == 0 } })
        // The all tab's artist section lists the artist; its row opens the artist's page.
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // Looks only inside the all tab's artist list, so the same text on another page is not
        // tapped; single() fails unless exactly one AllTabFragment exists.
        tapText(activity, "Harbor Lights", fragments(activity.supportFragmentManager).filterIsInstance<AllTabFragment>().single().binding.artistList)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(ArtistDetailFragment.TAG) != null)
    }

    @Test
    fun aKeywordWhoseResultWasPickedComesBackInTheHistory() = withMainActivity { _, activity ->
        tapId(activity, jp.alvono.recmusic.R.id.navigation_search)
        tapText(activity, "Search by keyword")
        val search = activity.supportFragmentManager.findFragmentById(jp.alvono.recmusic.R.id.fragment_container) as SearchFragment
        // A keyword whose result the member picks is kept: back on the search box, emptied, the history lists it.
        search.binding.searchInput.setText("Harbor")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        tapText(activity, "Harbor Lights Essentials")
        // The album page is open once its shuffle button shows.
        assertShows(activity, "シャッフル")
        // The back press is followed by an idle so the pop finishes before fragment_container is
        // read again.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val back = activity.supportFragmentManager.findFragmentById(jp.alvono.recmusic.R.id.fragment_container) as SearchFragment
        back.binding.searchInput.setText("")
        // Ten rounds of a 50 ms sleep and an idle let the history be added and filled; the !!
        // below fails if it is still missing.
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        val history = back.childFragmentManager.findFragmentByTag(SearchHistoryFragment.TAG)!!
        assertShows(activity, "Harbor", history.requireView())
    }

    @Test
    fun aKeywordWithNoMatchSaysSoOnItsKindsTab() = withMainActivity { _, activity ->
        tapId(activity, jp.alvono.recmusic.R.id.navigation_search)
        tapText(activity, "Search by keyword")
        val search = activity.supportFragmentManager.findFragmentById(jp.alvono.recmusic.R.id.fragment_container) as SearchFragment
        // A keyword chosen so that nothing in the catalogue matches it.
        search.binding.searchInput.setText("Qwxz")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The songs tab, whose page should say it has no results.
        tapText(activity, "楽曲")
        assertShows(activity, "No results")
    }
}

/** The member's search: the search tab's box, [keyword], then the keyboard's search key. */
fun searchByTaps(activity: jp.alvono.recmusic.ui.activity.MainActivity, keyword: String) {
    tapId(activity, jp.alvono.recmusic.R.id.navigation_search)
    tapText(activity, "Search by keyword")
    val search = activity.supportFragmentManager.findFragmentById(jp.alvono.recmusic.R.id.fragment_container) as SearchFragment
    search.binding.searchInput.setText(keyword)
    search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
}

/** Every fragment under [fm], nested ones included. */
fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
