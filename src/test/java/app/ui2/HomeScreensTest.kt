package app.ui2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.alvono.recmusic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home tab of a signed-in member: the favourites row and the ranking rows, and the ranking screen's tabs from home. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    @Test
    fun favouriteAlbumShowsInTheFavouritesRowAfterAPull() = withMainActivity { backend, activity ->
        val home = activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
        assertShows(activity, "Playlists for today")
        runBlocking(Dispatchers.IO) { backend.component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteAlbum(202) }
        // The member pulls the home tab down (the layout's refresh listener, as its drag gesture calls it).
        val refresh = home.binding.refreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        ShadowLooper.idleMainLooper()
        assertShows(activity, "Paper Boats", home.binding.songsList)
    }

    @Test
    fun rankingRowsShowTheirRanksAndMoreOpensTheRankingTabs() = withMainActivity { _, activity ->
        val home = activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
        assertShows(activity, "Midnight Train", home.binding.newList)
        assertTrue(texts(home.binding.newList).toString(), texts(home.binding.newList).containsAll(listOf("1", "2", "3")))
        // The ranking section's "more" (the section's layout carries the click).
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        tap(home.binding.listLayout)
        ShadowLooper.idleMainLooper()
        val ranking = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as RankingFragment
        val page = { type: Class<*> -> ranking.childFragmentManager.fragments.single { type.isInstance(it) }.requireView() }
        assertShows(activity, "Midnight Train", page(PagerChildMusicFragment::class.java))
        tapText(activity, "ミュージックビデオ")
        assertShows(activity, "Midnight Train (Live)", page(PagerChildVideoFragment::class.java))
        // The ranked video row lays its rank, thumbnail and title out side by side in one line.
        val video = androidx.databinding.DataBindingUtil.findBinding<app.databinding.ItemListVideoABinding>(findText(page(PagerChildVideoFragment::class.java), "Midnight Train (Live)")!!)!!
        val (rank, art, title) = listOf(video.textRank, video.icon7, video.label4).map { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("$rank $art $title", rank.right <= art.left && art.right <= title.left && art.top < title.bottom && title.top < art.bottom && rank.top < art.bottom)
        tapText(activity, "プレイリスト")
        assertShows(activity, "Rainy Day Piano", page(RankingPlaylistFragment::class.java))
    }
}
