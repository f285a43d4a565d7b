package app.ui2

import android.support.v4.media.session.PlaybackStateCompat
import jp.alvono.recmusic.ui.activity.PlayerActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The mini player of a playing album track: its play/stop button pauses it, and a fling up opens the full player. (The test passes the controls' requests to the session as
 * the system would: PlaybackHost's SessionBridge.)
 */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerScreensTest {
    @Test
    fun theMiniPlayerPausesAndOpensTheFullPlayer() = withMainActivity { _, activity ->
        val bridge = playAlbumTrack(activity, "Lighthouse Song")
        val mini = miniPlayer(activity)!!
        tap(mini.binding.previousButton).also { bridge.forward() }
        assertTrue("${bridge.state}", bridge.until { bridge.state == PlaybackStateCompat.STATE_PAUSED })
        touch(mini.requireView(), flingUp = true)
        ShadowLooper.idleMainLooper()
        startedActivity(activity, PlayerActivity::class.java)
    }
}
