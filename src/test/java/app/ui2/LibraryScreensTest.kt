package app.ui2

import android.os.Looper
import app.ui.list.HomePagerAdapter2
import jp.alvono.recmusic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.ui.activity.GiftViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun giftDetailOpensTheViewerAndBackReturnsToTheList() = withMainActivity { backend, activity ->
        signedIn(backend)
        // The home tab's news popup, each news closed by its close button as the member closes them before going on.
        idleUntil { activity.supportFragmentManager.findFragmentByTag(NewsPopupFragment.TAG) != null }
        repeat(5) {
            val popup = activity.supportFragmentManager.findFragmentByTag(NewsPopupFragment.TAG) as NewsPopupFragment? ?: return@repeat
            var close: SemanticsNode? = semanticsNodes(popup.dialog!!.window!!.decorView)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.dialog_button_close) } }
            while (close != null && SemanticsActions.OnClick !in close.config) close = close.parent
            close?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30)) }
        }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(NewsPopupFragment.TAG))
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_gifts))
        composeClick(activity, "Winter bonus photo set")
        showsDrawn(activity, "Three photos from the winter tour.")
        // The first content item (an image with no word: the clickable node with no text, after the description).
        val items = nodes(activity).dropWhile { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text == "Three photos from the winter tour." } }
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && it.children.isEmpty() }
        assertEquals(2, items.size)
        items[0].config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(GiftViewerActivity::class.java.name, viewer.component!!.className)
        assertTrue((viewer.getSerializableExtra("EXTRA_GIFT_CONTENT") as GiftContent).url.endsWith("/media/gift/801/0"))
        // Back from the detail: the gift list again, neither the detail nor the offline screen on top.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is GiftListFragment)
        showsDrawn(activity, activity.getString(R.string.gift_expired_date, activity.getString(R.string.gift_expired)))
        // An expired gift: its notice in place of the description, and no content items.
        composeClick(activity, "Autumn live clip")
        showsDrawn(activity, activity.getString(R.string.gift_expired_description))
        assertFalse("A live clip from the autumn show." in texts(activity.window.decorView))
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is GiftListFragment)
    }

    @Test
    fun orderListAsksAnUnlinkedMemberToLinkTheStoreAccount() = withMainActivity { _, activity ->
        // The backend says the member's store account is not linked yet.
        open(activity, OrderListFragment(), OrderListFragment.TAG)
        assertShows(activity, activity.getString(R.string.order_empty_title))
    }

    private fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodesUnder(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodesUnder(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodesUnder(it) }
}
