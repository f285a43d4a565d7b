package app.ui2

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The watch-a-music-video job: a member taps a video in the home tab's video list and the video player screen opens
 * (after its logged-in check) in its full form with the video's title, its ExoPlayer streaming the stand-in's media for
 * that video; Back turns it into its bar.
 */
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {
    @Test
    fun tappedVideoOpensThePlayerOnTheStandInsStream() = withMainActivity { backend, activity ->
        // The device sets its clock itself.
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
        val title = "Morning Tide (Music Video)"
        assertShows(activity, title)
        tap(find(activity.window.decorView, title)!!.parent as View)

        // The video opens in its full form: over the window, the bottom bar hidden, its controller inside the window.
        var player: VideoPlayerFragment? = null
        until { player = activity.supportFragmentManager.findFragmentByTag(VideoPlayerFragment.TAG) as VideoPlayerFragment?
            player?.exoPlayerView?.playing?.get() == true && title in player!!.view?.let { texts(it) }.orEmpty() }
        val window = activity.window.decorView.let { android.graphics.Rect(0, 0, it.width, it.height) }
        fun bounds(v: View) = android.graphics.Rect().also { assertTrue("$v shows", v.isShown && v.getGlobalVisibleRect(it)) }
        assertEquals(13, activity.playerViewModel.playerDisplayMode.value)
        assertTrue(player!!.requireView().height > window.height() * 3 / 4 && !activity.findViewById<View>(jp.alvono.recmusic.R.id.bottom_nav).isShown)
        val controls = player!!.exoPlayerView.controlView
        for (id in listOf(jp.alvono.recmusic.R.id.button_back_normal, jp.alvono.recmusic.R.id.button_rotate, jp.alvono.recmusic.R.id.exo_position))
            assertTrue(window.contains(bounds(controls.findViewById(id))))
        assertEquals(backend.server.baseUrl() + "media/video/4011/manifest.mpd",
            player!!.exoPlayerView.videoComponent.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Back: the video is a bar above the bottom bar (the home tab keeps the rest of the window) with its title and
        // its own play button, which pauses the video.
        pressBackKey(activity)
        val bar = player!!.binding
        until { bar.playButton.isShown && title in texts(bar.titleView) && player!!.requireView().height in 1 until window.height() / 4 &&
            activity.findViewById<View>(jp.alvono.recmusic.R.id.bottom_nav).isShown }
        assertEquals(12, activity.playerViewModel.playerDisplayMode.value)
        assertStacked(activity.findViewById(jp.alvono.recmusic.R.id.fragment_container), player!!.requireView(), activity.findViewById(jp.alvono.recmusic.R.id.bottom_nav))
        assertTrue(find(activity.window.decorView, title)!!.let { it.height > 0 && it.getGlobalVisibleRect(android.graphics.Rect()) })
        Thread.sleep(350)
        tap(bar.playButton)
        until { !player!!.exoPlayerView.playing.get() }
    }

    @Test
    fun backAfterTheVideoEndedGivesTheBar() = withMainActivity { _, activity ->
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
        tapText(activity, "Morning Tide (Music Video)")
        var player: VideoPlayerFragment? = null
        until { player = activity.supportFragmentManager.findFragmentByTag(VideoPlayerFragment.TAG) as VideoPlayerFragment?
            player?.exoPlayerView?.playing?.get() == true }
        // The video (two seconds) plays to its end, which pauses it; its controller shows and takes the focus.
        until { !player!!.exoPlayerView.playing.get() && player!!.exoPlayerView.controlView.hasFocus() }
        pressBackKey(activity)
        until { activity.playerViewModel.playerDisplayMode.value == 12 &&
            activity.findViewById<View>(jp.alvono.recmusic.R.id.bottom_nav).isShown }
        assertTrue(!activity.isFinishing)
    }

    /** The video opened again on the same item (openVideo: its player made anew) goes on where it was, not from its start. */
    @Test
    fun videoOpenedAgainGoesOnWhereItWas() = withMainActivity { _, activity ->
        val video = openTheVideo(activity).exoPlayerView.videoComponent
        until { video.player!!.currentPosition >= 500 }
        val position = video.player!!.currentPosition
        video.openVideo()
        assertTrue("${video.player!!.currentPosition} from $position", video.player!!.currentPosition >= position)
    }

    /**
     * The rotate button turns the full player's window once: the player screen made again with the activity (its view
     * model kept, its last rotate click given again to the new observer) leaves the window as the tap turned it.
     */
    @Test
    fun rotateTurnsTheWindowOnceNotAgainWhenThePlayerIsMadeAgain() = withMainActivity { _, activity ->
        val player = openTheVideo(activity)
        // Robolectric keeps the window portrait, from which the tap asks for landscape; the system then turns it.
        tap(player.exoPlayerView.controlView.findViewById(jp.alvono.recmusic.R.id.button_rotate))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.resources.configuration.orientation)
        player.videoPlayerViewModel.pauseControl.observe(player, VideoPlayerStateListener(player))
        ShadowLooper.idleMainLooper()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
    }

    /**
     * The play/pause button pauses the video once: the player screen made again with the activity (its view model kept,
     * its last play/pause click given again to the new observer) leaves the video paused as the tap left it.
     */
    @Test
    fun pauseKeepsTheVideoPausedWhenThePlayerIsMadeAgain() = withMainActivity { _, activity ->
        val player = openTheVideo(activity)
        tap(player.exoPlayerView.controlView.findViewById(jp.alvono.recmusic.R.id.full_video_play))
        until { !player.exoPlayerView.playing.get() }
        player.videoPlayerViewModel.stopControl.observe(player, VideoStateObserver(player, player.videoPlayerViewModel, 0))
        ShadowLooper.idleMainLooper()
        assertTrue(!player.exoPlayerView.playing.get())
    }

    /** Taps the home tab's video and waits until its player screen plays it, its title shown. */
    private fun openTheVideo(activity: MainActivity): VideoPlayerFragment {
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
        tapText(activity, "Morning Tide (Music Video)")
        var player: VideoPlayerFragment? = null
        until { player = activity.supportFragmentManager.findFragmentByTag(VideoPlayerFragment.TAG) as VideoPlayerFragment?
            player?.exoPlayerView?.playing?.get() == true && "Morning Tide (Music Video)" in player!!.view?.let { texts(it) }.orEmpty() }
        return player!!
    }

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.isShown && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}

/** Waits (the clock running on) until [done], or fails. */
fun until(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 60_000
    while (!done() && System.currentTimeMillis() < until) {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }
    assertTrue(done())
}
