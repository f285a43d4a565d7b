package app.ui2

import android.support.v4.media.session.PlaybackStateCompat
import app.playback.PlaybackSessionController
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The mini player of a playing album track: a track of another album tapped while it plays plays in its place, its
 * play/stop button pauses it, and a fling up opens the full player. (The test passes the controls' requests to the
 * session as the system would: PlaybackHost's SessionBridge.)
 */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerScreensTest {
    @Test
    fun theMiniPlayerPausesAndOpensTheFullPlayer() = withMainActivity { _, activity ->
        val bridge = playAlbumTrack(activity, "Lighthouse Song")
        // The track really plays (the player service's player ready and playing) when the member goes back home, opens
        // "City Lights at Night" and taps its third track: that track plays, not the album's first.
        val connector = bridge.callback.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(bridge.callback)
        val service = (connector as PlaybackSessionController).playbackPreparer as PlayerService
        assertTrue("${bridge.state}", bridge.until(clockRuns = true) { service.player.isPlaying() })
        pressBackKey(activity)
        tapText(activity, "City Lights at Night")
        scrollComposeTo(activity, "Last Bus Home")
        assertTrue(tapText(activity.window.decorView, "Last Bus Home"))
        bridge.forward()
        val album = listOf("Midnight Train", "Piano in the Rain", "Last Bus Home")
        assertTrue(bridge.until { miniPlayerTexts(activity).any { it in album } })
        assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", "Last Bus Home" in miniPlayerTexts(activity) && bridge.playing)
        val mini = miniPlayer(activity)!!
        // The upper line shows the track's title, the lower its artist.
        assertEquals("Last Bus Home", mini.binding.titleMarquee.text.toString())
        tap(mini.binding.previousButton).also { bridge.forward() }
        assertTrue("${bridge.state}", bridge.until { bridge.state == PlaybackStateCompat.STATE_PAUSED })
        touch(mini.requireView(), flingUp = true)
        ShadowLooper.idleMainLooper()
        startedActivity(activity, PlayerActivity::class.java)
    }
}
