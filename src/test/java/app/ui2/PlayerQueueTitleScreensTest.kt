package app.ui2

import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.activity.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * While an album plays, a playlist's menu "Add to queue" puts its tracks in the full player's queue list, and the full
 * player's title follows the track the session plays after next. (PlaybackHost's SessionBridge and
 * handQueueCommandsToSession stand in for the system's media session service.)
 */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class PlayerQueueTitleScreensTest {
    @Test
    fun theQueueListShowsAddedTracks() = withMainActivity { _, activity ->
        val (bridge, player) = addPlaylistAndOpenFullPlayer(activity)
        val b = (player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment).binding
        // The member scrolls the full player's queue list down to its last row.
        val rows = { texts(b.playingList).also { b.playingList.scrollBy(0, 1000); ShadowLooper.idleMainLooper() } + texts(b.playingList) }
        assertTrue(rows().toString(), bridge.until { "Slow Burn" in rows() && "Piano in the Rain" in rows() })
    }

    @Test
    fun theTitleFollowsTheSessionAfterNext() = withMainActivity { _, activity ->
        val (bridge, player) = addPlaylistAndOpenFullPlayer(activity)
        val b = (player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment).binding
        // The member drags the queue sheet up by its thumb: its controls show.
        dragUp(b.playListImage)
        val c = b.bottomPlayerControl
        val title = { bridge.viewModel.mediaSessionConnection.metadata.value?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) }
        for (next in listOf("Anchor", "Piano in the Rain")) {
            Thread.sleep(301)
            tap(c.nextButton)
            ShadowLooper.idleMainLooper()
            bridge.forward()
            assertTrue("${title()} ${texts(player.window.decorView)}", bridge.until { title() == next && next in texts(player.window.decorView) })
        }
        assertEquals("Piano in the Rain", title())
    }

    /** Plays the album's "Lighthouse Song", adds the playlist "Rainy Day Piano" by its menu's Add to queue, opens the full player. */
    private fun addPlaylistAndOpenFullPlayer(activity: MainActivity): Pair<SessionBridge, PlayerActivity> {
        val bridge = playAlbumTrack(activity, "Lighthouse Song")
        handQueueCommandsToSession(bridge)
        pressBackKey(activity)
        tapText(activity, "Rainy Day Piano")
        assertShows(activity, "Editors")
        // The page's toolbar's right icon (the clickable at the top right) opens its menu.
        val top = activity.window.decorView
        Thread.sleep(301)
        assertTrue(performOnNodes(top) { n -> SemanticsActions.OnClick in n.config && n.boundsInRoot.top < 1f &&
            n.boundsInRoot.left > top.width / 2f && tap(n) })
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        idleUntil { sheet() != null }
        tapText(activity, activity.getString(R.string.ctx_menu_last_play), sheet()!!)
        assertTrue(bridge.until { sessionQueueTitles(bridge).size == 6 })
        // The system hands the session's new queue on to its controllers at once.
        bridge.handOnMetadata()
        pressBackKey(activity)
        // The mini player's title opens the full player.
        val mini = miniPlayer(activity)!!
        idleUntil { mini.binding.titleMarquee.isShown }
        touch(mini.requireView(), mini.binding.titleMarquee)
        ShadowLooper.idleMainLooper()
        val player = startedActivity(activity, PlayerActivity::class.java).get()
        assertTrue(texts(player.window.decorView).toString(), bridge.until { "Lighthouse Song" in texts(player.window.decorView) })
        return bridge to player
    }

    /** A finger's drag of [view] from its middle up to the window's top. */
    private fun dragUp(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        for (i in 0..10) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x, y - y * i / 10, 0))
        }
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    }
}
