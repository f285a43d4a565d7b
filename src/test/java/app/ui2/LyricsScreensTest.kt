package app.ui2

import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.fragment.app.DialogFragment
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.activity.PlayerActivity
import jp.co.zennedor.lyrimokit.LyrimoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A member opens the lyrics from the full player: for the playing track that has none in the lyrics stand-in the sheet
 * asks for that track's and closes on the answer; back on the album's first track, it shows the stand-in's lines, and
 * the sheet's own play and close buttons play the track and close it.
 * (The test passes the controls' requests to the session as the system would: PlaybackHost's SessionBridge.)
 */
@RunWith(RobolectricTestRunner::class)
class LyricsScreensTest {
    @Test
    fun aMemberReadsThePlayingTracksLyrics() = withMainActivity { _, activity ->
        val (bridge, player) = openFullPlayer(activity)
        val b = (player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment).binding
        fun tapped(view: View) {
            Thread.sleep(301)
            tap(view)
            ShadowLooper.idleMainLooper()
            bridge.forward()
        }
        fun openLyrics(): LyricFragment {
            tapped(b.lyricsButton)
            assertTrue(bridge.until { player.supportFragmentManager.findFragmentByTag(LyricFragment.TAG) != null })
            return player.supportFragmentManager.findFragmentByTag(LyricFragment.TAG) as LyricFragment
        }

        // The member pauses the track (the stand-in's tracks are 2 s long) and opens its lyrics.
        tapped(b.noOpButton)
        assertTrue(bridge.until { bridge.state == PlaybackStateCompat.STATE_PAUSED })
        // No lyrics for this track: the sheet asked for the playing track's and closed on the answer.
        val none = openLyrics()
        assertTrue(bridge.until { none.viewModel.loading.value == false && (none as DialogFragment).dialog == null })
        assertEquals(3012L, (none.viewModel.music.value as ItemMusic.Cloud).trackId)

        tapped(b.prevButton)
        // Once the track is loaded (its length known).
        assertTrue(bridge.until { bridge.viewModel.mediaSessionConnection.metadata.value.let {
            it?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) == "Morning Tide" && it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) > 0 } })
        val lyrics = openLyrics()
        assertTrue(bridge.until { "The tide comes in at morning" in lyrics.view?.let { texts(it) }.orEmpty() })
        assertTrue(lyrics.dialog!!.isShowing)
        // The sheet's player part lies in the window: the member plays the track with the sheet's own play button and
        // closes the sheet with its bar's close button.
        tapped(lyrics.binding.controls.playButton)
        assertTrue("${bridge.state}", bridge.until { bridge.playing })
        val lyricsView = lyrics.binding.lyricsView
        tapped(lyrics.binding.playerControl.button)
        assertTrue(bridge.until { lyrics.dialog == null && !lyricsView.isAttachedToWindow })
        // The closed sheet's lyrics stop following the playback: no highlight refresh is left posted.
        val drawHandler = LyrimoView::class.java.getDeclaredField("drawHandler").apply { isAccessible = true }.get(lyricsView) as Handler
        assertFalse(drawHandler.hasMessages(1))
    }
}
