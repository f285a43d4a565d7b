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

/**
 * A track the menu puts in the queue plays when its turn comes. (The test passes the controls' requests and the
 * controller's queue commands to the session as the system would: PlaybackHost's SessionBridge, handCommandsToSession.)
 */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class QueueAddScreensTest {
    /** While an album track plays, a search result's "Play next", then the mini player's next: the added track plays. */
    @Test
    fun aTrackPutNextPlaysInTheMiniPlayer() = withMainActivity { _, activity ->
        val bridge = playAlbumTrack(activity, "Lighthouse Song")
        handCommandsToSession(bridge)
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

    private fun menuButtons(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view.id == R.id.item_list_music_a_v2 -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { menuButtons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
