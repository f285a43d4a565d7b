package app.ui2

import android.graphics.Rect
import android.view.View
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
     * A search result video's menu: the sheet shows its close word, the video's title beside its art at the top, and the
     * "Download" word beside its icon.
     */
    @Test
    fun aVideosMenuShowsItsWordsBesideTheirImages() = withMainActivity { _, activity ->
        searchByTaps(activity, "Morning")
        val video = "Morning Tide (Music Video)"
        assertShows(activity, video)
        val button = menuButtons(activity.window.decorView, R.id.item_list_video_a_v10).first { video in texts(it.parent as View) }
        button.requestRectangleOnScreen(Rect(0, 0, button.width, button.height), true)
        drawFrames(activity.window.decorView)
        Thread.sleep(301)
        assertTrue(tap(button))
        ShadowLooper.idleMainLooper()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        idleUntil { sheet()?.findViewById<View>(R.id.header_download_video_v2)?.isShown == true }
        val close = sheet()!!.findViewById<TextView>(R.id.text_close)
        assertTrue(close.isShown && close.text == activity.getString(R.string.fragment_bottom_sheet_close))
        val left = { id: Int -> IntArray(2).also { sheet()!!.findViewById<View>(id).getLocationInWindow(it) }[0] }
        val right = { id: Int -> left(id) + sheet()!!.findViewById<View>(id).width }
        assertEquals(video, sheet()!!.findViewById<TextView>(R.id.header_video_v4).text.toString())
        assertTrue(left(R.id.header_video_v4) >= right(R.id.header_video_v2))
        assertTrue(left(R.id.header_download_video_v2) >= right(R.id.header_download_video_v1))
    }
}
