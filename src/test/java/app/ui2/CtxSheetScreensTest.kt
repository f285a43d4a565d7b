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

/**
 * The context menu sheet: a track its "Play next" puts in the queue plays when its turn comes; the sheet reads as drawn.
 * (The test passes the controls' requests and the
 * controller's queue commands to the session as the system would: PlaybackHost's SessionBridge, handQueueCommandsToSession.)
 */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class CtxSheetScreensTest {
    /** While an album track plays, a search result's "Play next", then the mini player's next: the added track plays. */
    @Test
    fun aTrackPutNextPlaysInTheMiniPlayer() = withMainActivity { _, activity ->
        val bridge = playAlbumTrack(activity, "Lighthouse Song")
        handQueueCommandsToSession(bridge)
        searchByTaps(activity, "Paper")
        assertShows(activity, "Paper Boats")
        tapText(activity, "楽曲", activity.findViewById(R.id.tab_layout))
        val songs = { fragments(activity.supportFragmentManager).filterIsInstance<SearchResultFragment4>().single().requireView() }
        assertShows(activity, "Paper Boats", songs())
        val button = { menuButtons(songs()).firstOrNull { "Paper Boats" in texts(it.parent as View) && it.getGlobalVisibleRect(Rect()) } }
        val until = System.currentTimeMillis() + 15_000
        // The pager scrolls to the tab's page as frames are drawn.
        while (button() == null && System.currentTimeMillis() < until) drawFrames(activity.window.decorView)
        Thread.sleep(301)
        tap(button()!!)
        ShadowLooper.idleMainLooper()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        tapText(activity, activity.getString(R.string.ctx_menu_next_play), sheet()!!)
        ShadowLooper.idleMainLooper()
        Thread.sleep(301)
        tap(miniPlayer(activity)!!.binding.nextButton)
        ShadowLooper.idleMainLooper()
        bridge.forward()
        assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", bridge.until { "Paper Boats" in miniPlayerTexts(activity) })
        assertTrue("${bridge.state}", bridge.playing)
    }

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

    private fun menuButtons(view: View, id: Int = R.id.item_list_music_a_v2): List<View> = when {
        !view.isShown -> emptyList()
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { menuButtons(view.getChildAt(it), id) }
        else -> emptyList()
    }
}
