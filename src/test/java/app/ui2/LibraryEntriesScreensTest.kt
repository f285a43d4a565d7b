package app.ui2

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.ItemListMusicABinding
import app.result.Result
import jp.alvono.recmusic.data.api.HistoryClient
import jp.alvono.recmusic.data.api.service.HistoryService
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The library tab's menu buttons, each tapped as a member would: favourites, play history (purchase history: OrderListScreensTest). */
@RunWith(RobolectricTestRunner::class)
class LibraryEntriesScreensTest {
    @Test
    fun favouritesButtonOpensTheMembersFavourites() = withMainActivity { backend, activity ->
        runBlocking(Dispatchers.IO) { backend.component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3013) }
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_favorites))
        val favourites = activity.supportFragmentManager.findFragmentByTag(FavoriteFragment.TAG) as FavoriteFragment
        assertShows(activity, "Anchor", favourites.requireView())
        // On Robolectric's default 320x470dp screen: the toolbar, the search bar, the tabs, then the pages, whose song
        // row stands on the screen under the page's header; a drag up on the list takes the header away with it.
        favourites.binding.run { assertStacked(progressBinding.root, toolbarBinding.root, tabLayout, viewPager) }
        val header = favourites.binding.viewPager.findViewById<View>(R.id.fragment_favorite_music_v1)
        val row = findText(favourites.requireView(), "Anchor")!!
        assertStacked(header, row)
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        assertTrue(top(row) < activity.binding.bottomNav.top)
        val list = favourites.binding.viewPager.findViewById<View>(R.id.rv_music)
        val start = SystemClock.uptimeMillis()
        fun drag(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, 100f, y, 0))
        drag(MotionEvent.ACTION_DOWN, 70f)
        for (step in 1..7) drag(MotionEvent.ACTION_MOVE, 70f - step * 10)
        drag(MotionEvent.ACTION_UP, 0f)
        ShadowLooper.idleMainLooper()
        assertTrue("header at ${top(header)}, row at ${top(row)}", top(header) + header.height <= top(favourites.binding.viewPager) && top(row) < top(favourites.binding.viewPager) + 100)
        // The row's heart (the favourite-on one) takes the song off the member's favourites: its heart turns off.
        val hearts = DataBindingUtil.findBinding<ItemListMusicABinding>(row)!!
        // The row lays its art, title and heart out in one line.
        assertTrue(top(hearts.thumbImage) == top(hearts.playIcon) && top(row) < top(hearts.thumbImage) + hearts.thumbImage.height)
        tap(hearts.playIcon)
        idleUntil { hearts.score.isShown }
        assertTrue(hearts.score.isShown && !hearts.playIcon.isShown)
    }

    @Test
    fun historyListsThePlayedTracksAndItsDeleteScreenRemovesOne() = withMainActivity { backend, activity ->
        // The member plays an album's track by taps, then the next one from the mini player. The player records each play
        // (play/authorize) once the track plays on after it is ready, as a member's device plays on: the test lets the held
        // player's thread work and the clock run until the stand-in has the record (a stopped clock can keep the next
        // track buffering, never ready).
        val records = HistoryClient.getInstance(backend.retrofit.create(HistoryService::class.java), backend.network)
        val recorded = { runBlocking(Dispatchers.IO) { (records.getHistoryMusic() as Result.Success).value.musicList.map { it.musicTitle } } }
        val bridge = playAlbumTrack(activity, "Lighthouse Song")
        assertTrue(bridge.until { recorded() == listOf("Lighthouse Song") })
        Thread.sleep(301)
        tap(miniPlayer(activity)!!.binding.nextButton).also { bridge.forward() }
        assertTrue("${recorded()}", bridge.until(clockRuns = true) { recorded() == listOf("Anchor", "Lighthouse Song") })
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_play_history))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HistoryFragment)
        assertShows(activity, "Anchor", activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView())
        // The toolbar's delete button: the member picks a track, completes and confirms.
        tapText(activity, "削除")
        val delete = activity.supportFragmentManager.findFragmentByTag(DeletePlaybackHistoryFragment.TAG)!!
        tapText(activity, "Anchor", delete.requireView())
        tapText(activity, activity.getString(R.string.toolbar_complete), delete.requireView())
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HistoryFragment }
        val history = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        // The track played before it comes up to the top.
        assertShows(activity, "Lighthouse Song", history)
        assertFalse(texts(history).toString(), "Anchor" in texts(history))
    }
}

/** Every semantics node of the activity's Compose views. */
fun nodes(activity: MainActivity): List<SemanticsNode> {
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
        .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** A Compose click on the clickable node holding [text] (the last such node with [last]). */
fun composeClick(activity: MainActivity, text: String, last: Boolean = false) {
    val hits = nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    var node: SemanticsNode? = if (last) hits.last() else hits.first()
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    tap(node!!)
    ShadowLooper.idleMainLooper()
}

/** The bottom navigation's library tab. */
fun libraryTab(activity: MainActivity): LibraryFragment {
    activity.binding.bottomNav.selectedItemId = R.id.navigation_library
    ShadowLooper.idleMainLooper()
    return activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG) as LibraryFragment
}
