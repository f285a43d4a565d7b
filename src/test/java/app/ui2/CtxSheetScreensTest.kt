package app.ui2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.alvono.recmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The context menu sheet reads as drawn (its rows' jobs: CtxMenuScreensTest). */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class CtxSheetScreensTest {
    /**
     * A search result album's and video's menus: each sheet shows its close word and the row's words beside its art at the
     * top (the album's title, artist and date; the video's title), the album's title in its first row, and the video's
     * "Download" word beside its icon.
     */
    @Test
    fun anAlbumsAndAVideosMenusSetTheirWordsBesideTheirArt() = withMainActivity { _, activity ->
        searchByTaps(activity, "Morning")
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        val left = { id: Int -> IntArray(2).also { sheet()!!.findViewById<View>(id).getLocationInWindow(it) }[0] }
        val top = { id: Int -> IntArray(2).also { sheet()!!.findViewById<View>(id).getLocationInWindow(it) }[1] }
        val right = { id: Int -> left(id) + sheet()!!.findViewById<View>(id).width }
        /** The member taps the menu button [button] of the row showing [words]; the sheet shows [shown] and its close word. */
        fun openMenu(words: String, button: Int, shown: Int): TextView {
            assertShows(activity, words)
            val menu = menuButtons(activity.window.decorView, button).first { words in texts(it.parent as View) }
            menu.requestRectangleOnScreen(Rect(0, 0, menu.width, menu.height), true)
            drawFrames(activity.window.decorView)
            Thread.sleep(301)
            assertTrue(tap(menu))
            ShadowLooper.idleMainLooper()
            idleUntil { sheet()?.findViewById<View>(shown)?.isShown == true }
            val close = sheet()!!.findViewById<TextView>(R.id.text_close)
            assertTrue(close.isShown && close.text == activity.getString(R.string.fragment_bottom_sheet_close))
            return close
        }
        val close = openMenu("3曲・2026-11-20", R.id.item_list_album_a_v6, R.id.header_album_v3)
        for (id in listOf(R.id.header_album_v3, R.id.header_album_v4, R.id.header_album_v5)) assertTrue(left(id) >= right(R.id.header_album_v2))
        // The title starts level with the art, not under it.
        assertTrue(top(R.id.header_album_v3) < top(R.id.header_album_v2) + sheet()!!.findViewById<View>(R.id.header_album_v2).height)
        assertTrue("Morning Tide" in texts(sheet()!!.findViewById<ViewGroup>(R.id.rv_menu).getChildAt(0)))
        // The close word takes the sheet away.
        assertTrue(tap(close))
        idleUntil { sheet() == null }
        val video = "Morning Tide (Music Video)"
        openMenu(video, R.id.item_list_video_a_v10, R.id.header_download_video_v2)
        assertEquals(video, sheet()!!.findViewById<TextView>(R.id.header_video_v4).text.toString())
        assertTrue(left(R.id.header_video_v4) >= right(R.id.header_video_v2))
        assertTrue(left(R.id.header_download_video_v2) >= right(R.id.header_download_video_v1))
    }
}
