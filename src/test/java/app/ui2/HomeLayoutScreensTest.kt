package app.ui2

import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.view.StatusBarSpace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home and library tabs' layouts: a real pull refreshes the home feed; the library's views stand apart and show. */
@RunWith(RobolectricTestRunner::class)
class HomeLayoutScreensTest {
    @Test
    fun pullOnTheHomeTabReloadsTheFeedUnderItsSectionTitles() = withMainActivity { _, activity ->
        assertShows(activity, "Ranking")
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        assertApart(home.requireView())
        val loads = mutableListOf<Boolean>()
        home.homeViewModel.isLoading.observeForever { loads += it }
        val refresh = home.binding.refreshLayout
        val x = refresh.width / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) =
            refresh.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, 10f + step * 40)
        touch(MotionEvent.ACTION_UP, 810f)
        // The spinner tells the refresh listener when its animation ends on a drawn frame; Robolectric draws none,
        // so the test ends the spinner's animation as the next frame would.
        val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.single { it !== home.binding.root.findViewById<View>(R.id.nested_scroll_view) }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        ShadowLooper.idleMainLooper()
        assertTrue("reload started: $loads", true in loads)
        assertShows(activity, "New releases")
    }

    @Test
    fun libraryTabShowsItsButtonsApart() = withMainActivity { _, activity ->
        activity.binding.bottomNav.selectedItemId = R.id.navigation_library
        assertShows(activity, "Gifts")
        val libraryFragment = activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG) as LibraryFragment
        // The member's profile image shows beside their name once the profile has loaded.
        until { libraryFragment.binding.artworkView.isShown }
        val library = libraryFragment.requireView()
        assertApart(library)
        // A button's word differs from its colour, and the bar shows each tab's word, the selected tab's in a colour
        // other than the unselected tabs' and other than white.
        val gifts = findText(library, "Gifts") as MaterialButton
        assertNotEquals(gifts.backgroundTintList!!.getColorForState(gifts.drawableState, 0), gifts.currentTextColor)
        val nav = activity.binding.bottomNav
        assertEquals(listOf("Home", "Search", "Library", "Menu"), texts(nav))
        val (home, selected) = listOf("Home", "Library").map { (findText(nav, it) as TextView).currentTextColor }
        assertTrue(selected != home && selected != Color.WHITE)
    }

    /** Every shown view (a list counts as one) has a size and lies over no other; the status bar's space is 0 high here. */
    private fun assertApart(root: View) {
        val views = leaves(root).filter { it !is StatusBarSpace && !(it is RecyclerView && it.childCount == 0) }
        assertTrue(views.filter { it.width == 0 || it.height == 0 }.toString(), views.all { it.width > 0 && it.height > 0 })
        for ((i, a) in views.withIndex()) for (b in views.drop(i + 1)) assertEquals("$a over $b", false, Rect.intersects(bounds(a), bounds(b)))
    }

    private fun leaves(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup && view !is RecyclerView -> (0 until view.childCount).flatMap { leaves(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun bounds(view: View) = IntArray(2).let { view.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
}
