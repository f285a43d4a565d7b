package app.ui2

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The watch-a-music-video job: a member taps a video in the home tab's video list and the video player screen opens
 * (after its logged-in check) with the video's title, its ExoPlayer streaming the stand-in's media for that video.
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

        var player: VideoPlayerFragment? = null
        val until = System.currentTimeMillis() + 15_000
        while (title !in player?.view?.let { texts(it) }.orEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            player = activity.supportFragmentManager.findFragmentByTag(VideoPlayerFragment.TAG) as VideoPlayerFragment?
        }
        assertTrue(title in texts(player!!.requireView()))
        // The mini player is a bar above the bottom bar: the home tab keeps the rest of the window, its row on screen.
        assertStacked(activity.findViewById(jp.alvono.recmusic.R.id.fragment_container), player.requireView(), activity.findViewById(jp.alvono.recmusic.R.id.bottom_nav))
        assertTrue(find(activity.window.decorView, title)!!.let { it.height > 0 && it.getGlobalVisibleRect(android.graphics.Rect()) })
        assertEquals(backend.server.baseUrl() + "media/video/4011/manifest.mpd",
            player.exoPlayerView.videoComponent.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.isShown && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
