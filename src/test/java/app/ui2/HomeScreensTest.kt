package app.ui2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The home tab of a signed-in member: the favourites row and the ranking rows, and the ranking screen from home. */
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
}
