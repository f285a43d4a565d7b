package app.ui2

import com.google.android.material.tabs.TabLayout
import jp.alvono.recmusic.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Buttons of the search results and the home ranking: the all tab's section "more" opens that kind's tab, an artist
 * picked on the artist tab keeps the keyword in the search history, and a ranked playlist's play button plays it.
 */
@RunWith(RobolectricTestRunner::class)
class SearchButtonsScreensTest {
    @Test
    fun allTabsMoreOpensTheArtistTabWhoseArtistKeepsTheKeyword() = withMainActivity { _, activity ->
        searchByTaps(activity, "Harbor")
        assertShows(activity, "Harbor Lights Essentials")
        // The artist section's "more" selects the artist tab.
        tapText(activity, "More artist")
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        until { tabs.selectedTabPosition == 1 }
        drawFrames(activity.window.decorView)
        val artistTab = fragments(activity.supportFragmentManager).filterIsInstance<SearchResultFragment2>().single()
        tapText(activity, "Harbor Lights", artistTab.binding.resultList)
        until { activity.supportFragmentManager.findFragmentByTag(ArtistDetailFragment.TAG) != null }
        // Back on the search box, emptied: the history lists the keyword.
        pressBackKey(activity)
        val back = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchFragment
        back.binding.searchInput.setText("")
        until { back.childFragmentManager.findFragmentByTag(SearchHistoryFragment.TAG)?.view != null }
        assertShows(activity, "Harbor", back.childFragmentManager.findFragmentByTag(SearchHistoryFragment.TAG)!!.requireView())
    }

    @Test
    fun aRankedPlaylistsPlayButtonPlaysIt() = withMainActivity { _, activity ->
        // The device sets its clock itself (the player service checks it before it plays).
        android.provider.Settings.Global.putInt(activity.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
        val home = activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
        assertShows(activity, "Midnight Train", home.binding.newList)
        // The ranking section's "more" (the section's layout carries the click), then the playlist tab.
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        tap(home.binding.listLayout)
        ShadowLooper.idleMainLooper()
        tapText(activity, "プレイリスト")
        val ranking = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as RankingFragment
        val page = ranking.childFragmentManager.fragments.filterIsInstance<RankingPlaylistFragment>().single()
        assertShows(activity, "Rainy Day Piano", page.requireView())
        drawFrames(activity.window.decorView)
        val row = androidx.databinding.DataBindingUtil.findBinding<app.databinding.PlaylistItemBindingImpl>(findText(page.requireView(), "Rainy Day Piano")!!)!!
        Thread.sleep(301) // data-bound clicks drop a tap within 300 ms of the last one
        tap(row.cover6)
        // The playlist's tracks come from the stand-in; the request reaches the session as the system's session
        // service would hand it on (PlaybackHost's SessionBridge).
        val bridge = SessionBridge(page.mainPlayerViewModel)
        until { page.mainPlayerViewModel.playFromSearchEvent.value != null }
        bridge.forward()
        assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", bridge.until(clockRuns = true) { "Piano in the Rain" in miniPlayerTexts(activity) })
    }
}
