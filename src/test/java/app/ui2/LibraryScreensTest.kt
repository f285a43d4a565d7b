package app.ui2

import android.os.Looper
import app.ui.list.HomePagerAdapter2
import jp.alvono.recmusic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The library's screens a member opens from MainActivity (favourite videos, gifts, purchase history): each opens in
 * the activity's fragment container with its injected factories and shows its content.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
    @Test
    fun favouriteVideosTabListsTheMembersFavouriteVideos() = withMainActivity { backend, activity ->
        runBlocking(Dispatchers.IO) { backend.component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteVideo(4011) }
        // As the home tab's favourites button (NavigateLambda), on the video page.
        FavoriteFragment.show(activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!, pageType = 2)
        shadowOf(Looper.getMainLooper()).idle()
        val favourites = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as FavoriteFragment
        val pager = favourites.binding.viewPager
        assertTrue((pager.adapter as HomePagerAdapter2).getItem(pager.currentItem) is FavoriteVideoFragment)
        assertShows(activity, "Morning Tide (Music Video)", favourites.requireView())
    }

    @Test
    fun giftListShowsTheMembersGifts() = withMainActivity { _, activity ->
        // As the library's gift button (ShowFragmentAction).
        open(activity, GiftListFragment(), GiftListFragment.TAG)
        assertShows(activity, "Winter bonus photo set")
    }

    @Test
    fun orderListAsksAnUnlinkedMemberToLinkTheStoreAccount() = withMainActivity { _, activity ->
        // The backend says the member's store account is not linked yet.
        open(activity, OrderListFragment(), OrderListFragment.TAG)
        assertShows(activity, activity.getString(R.string.order_empty_title))
    }
}
