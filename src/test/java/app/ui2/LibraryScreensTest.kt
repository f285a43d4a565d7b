package app.ui2

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.databinding.ItemListVideoABinding
import jp.alvono.recmusic.R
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The library's screens a member reaches from MainActivity: the favourite videos (a search result's video row heart,
 * then the library's favourites button) and the gifts.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
    @Test
    fun aVideoRowsHeartAddsTheVideoThatTheFavouritesVideoTabLists() = withMainActivity { _, activity ->
        val title = "Morning Tide (Music Video)"
        tapId(activity, R.id.navigation_search)
        tapText(activity, "Search by keyword")
        val search = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchFragment
        search.binding.searchInput.setText("Morning")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertShows(activity, title)
        // The video row's heart (its favourite-off icon); the video is a favourite once the server answers.
        val row = DataBindingUtil.findBinding<ItemListVideoABinding>(findText(activity.window.decorView, title)!!)!!
        tap(row.icon5)
        idleUntil { row.viewModel!!.loadingState.value == false }
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_favorites))
        val favourites = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as FavoriteFragment
        tapTab(favourites, "ミュージックビデオ")
        assertShows(activity, title, favourites.requireView())
        // The tab's header counts the one video.
        assertShows(activity, "1 items", favourites.childFragmentManager.fragments.first { it is FavoriteVideoFragment }.requireView())
    }

    @Test
    fun giftDetailOpensTheViewerAndBackReturnsToTheList() = withMainActivity { backend, activity ->
        // The home tab's news popup, each news closed by its close button as the member closes them before going on.
        idleUntil { activity.supportFragmentManager.findFragmentByTag(NewsPopupFragment.TAG) != null }
        repeat(5) {
            val popup = activity.supportFragmentManager.findFragmentByTag(NewsPopupFragment.TAG) as NewsPopupFragment? ?: return@repeat
            var close: SemanticsNode? = semanticsNodes(popup.dialog!!.window!!.decorView)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.dialog_button_close) } }
            while (close != null && SemanticsActions.OnClick !in close.config) close = close.parent
            close?.let { tap(it) }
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
        tap(items[0])
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(GiftViewerActivity::class.java.name, viewer.component!!.className)
        val url = (viewer.getSerializableExtra("EXTRA_GIFT_CONTENT") as GiftContent).url
        assertTrue(url.contains("/media/gift/801/0?"))
        // The viewer loads the tapped image itself (its loader sends no session), at its full size: the picture its own
        // image request hands its image (as the app's image loader tells of each request it answers) is 600 px wide.
        val loader = coil.Coil.imageLoader(activity)
        val shown = java.util.concurrent.atomic.AtomicReference<android.graphics.drawable.Drawable>()
        coil.Coil.setImageLoader(loader.newBuilder().eventListener(object : coil.EventListener {
            override fun onSuccess(request: coil.request.ImageRequest, result: coil.request.SuccessResult) {
                // The viewer's request comes from its page (the viewer's fragment's context around the viewer).
                if (generateSequence(request.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it is GiftViewerActivity })
                    shown.set(result.drawable)
            }
        }).build())
        val page = Robolectric.buildActivity(GiftViewerActivity::class.java, viewer).setup().get().window.decorView
        val until = System.currentTimeMillis() + 15_000
        while (shown.get() == null && System.currentTimeMillis() < until) {
            page.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(page.width, page.height, android.graphics.Bitmap.Config.ARGB_8888)))
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        coil.Coil.setImageLoader(loader)
        assertEquals(600, (shown.get() as android.graphics.drawable.BitmapDrawable?)?.bitmap?.width)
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
    fun aRefusedGiftListShowsTheApiError() = withMainActivity { backend, activity ->
        closeNewsPopup(activity)
        libraryTab(activity)
        // The stand-in refuses the next call, the gift list's.
        backend.server.abortNextCalls(1)
        tapText(activity, activity.getString(R.string.library_gifts))
        val refused = activity.getString(R.string.dialog_message_network_disabled)
        until { ShadowDialog.getShownDialogs().any { it.isShowing && refused in texts(it.window!!.decorView) } }
    }

    private fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodesUnder(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodesUnder(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodesUnder(it) }
}
