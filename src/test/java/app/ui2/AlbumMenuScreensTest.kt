package app.ui2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import jp.alvono.recmusic.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** An album row's menu button opens the album's menu (the context menu sheet). */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class AlbumMenuScreensTest {
    /** A search result album's menu shows the album's rows; its "Show artist" opens the album's artist. */
    @Test
    fun anAlbumRowsMenuShowsItsArtist() = withMainActivity { _, activity ->
        searchByTaps(activity, "Harbor")
        // The results' all tab: the album row (title, artist, track count and date) and its menu button.
        assertShows(activity, "2曲・2024-06-05")
        val button = menuButtons(activity.window.decorView).first { "2曲・2024-06-05" in texts(it.parent as View) }
        button.requestRectangleOnScreen(Rect(0, 0, button.width, button.height), true)
        drawFrames(activity.window.decorView)
        Thread.sleep(301) // data-bound clicks drop a tap within 300 ms of the last one
        assertTrue(tap(button))
        ShadowLooper.idleMainLooper()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        idleUntil { sheet()?.isShown == true }
        for (row in listOf(R.string.ctx_menu_next_play, R.string.ctx_menu_last_play, R.string.ctx_menu_show_artist, R.string.ctx_menu_share)) {
            assertShows(activity, activity.getString(row), sheet()!!)
        }
        // The album itself is the sheet's top row.
        assertTrue("Paper Boats" in texts(sheet()!!.findViewById<ViewGroup>(R.id.rv_menu).getChildAt(0)))
        Thread.sleep(301)
        tapText(activity, activity.getString(R.string.ctx_menu_show_artist), sheet()!!)
        // The artist's page: its new album's row.
        assertShows(activity, "3曲・2026-11-20")
        assertTrue(activity.supportFragmentManager.findFragmentByTag(ArtistDetailFragment.TAG)?.isAdded == true)
    }

    private fun menuButtons(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view.id == R.id.item_list_album_a_v6 -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { menuButtons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
