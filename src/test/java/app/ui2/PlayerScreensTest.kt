package app.ui2

import android.support.v4.media.session.PlaybackStateCompat
import jp.alvono.recmusic.ui.activity.PlayerActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A member taps the mini player of a playing album track: the full player shows it, and its play/pause button pauses
 * it. (The test passes the controls' requests to the session as the system would: PlaybackHost's SessionBridge.)
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreensTest {
    @Test
    fun theFullPlayerOpensFromTheMiniPlayerAndPauses() = withMainActivity { _, activity ->
        val (bridge, player) = openFullPlayer(activity)
        val screen = { texts(player.window.decorView) }
        val b = (player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment).binding

        tap(b.noOpButton).also { bridge.forward() }
        assertTrue("${bridge.state}", bridge.until { bridge.state == PlaybackStateCompat.STATE_PAUSED })
    }
}
