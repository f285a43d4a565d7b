package app.ui2

import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.ImageButton
import jp.alvono.recmusic.R
import org.robolectric.Shadows.shadowOf
import jp.alvono.recmusic.ui.activity.PlayerActivity
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A member goes on from the full player of a playing album track through its controls: pause, play, next, previous,
 * seek, the queue, shuffle and repeat; the session's state follows each. (The test passes the controls' requests to the
 * session as the system would: PlaybackHost's SessionBridge. It runs in a JVM of its own: the player's singletons stay
 * from one test to the next.)
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsScreensTest {
    /** The app's click filter takes a tap only 0.3 s (wall clock) after the last one, so the member's taps are that far apart. */
    @Test
    fun theFullPlayersControlsReachTheSession() = withMainActivity { _, activity ->
        val (bridge, player) = openFullPlayer(activity)
        val screen = { texts(player.window.decorView) }
        val b = (player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment).binding
        val c = b.bottomPlayerControl
        val session = bridge.viewModel.mediaSessionConnection
        val title = { session.metadata.value?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) }
        fun tap(view: View) {
            Thread.sleep(301)
            app.ui2.tap(view)
            ShadowLooper.idleMainLooper()
            bridge.forward()
        }
        // The member drags the queue sheet up by its thumb: the sheet's controls and its queue show.
        dragUp(b.playListImage)

        tap(c.playButton)
        assertTrue("${bridge.state}", bridge.until { bridge.state == PlaybackStateCompat.STATE_PAUSED })
        tap(c.playButton)
        assertTrue("${bridge.state}", bridge.until { bridge.playing })
        tap(c.nextButton)
        assertTrue(title(), bridge.until { title() == "Anchor" && "Anchor" in screen() })
        tap(c.previousButton)
        assertTrue(title(), bridge.until { title() == "Lighthouse Song" && "Lighthouse Song" in screen() })

        // The member drags the seek bar from its start to its middle.
        val bar = c.progress
        val t = SystemClock.uptimeMillis()
        for ((i, a) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, a, bar.paddingLeft + i * (bar.width - bar.paddingLeft - bar.paddingRight) / 4f, bar.height / 2f, 0))
        bridge.forward()
        assertTrue("${session.playbackState.value} ${bar.max} ${bar.width}", bridge.until { (session.playbackState.value?.position ?: 0) in 500L..1900L })

        // The full player's playing list shows the queue (the member scrolls it down to its last row).
        val rows = texts(b.playingList).also { b.playingList.scrollBy(0, 1000); ShadowLooper.idleMainLooper() } + texts(b.playingList)
        assertTrue(rows.toString(), listOf("Morning Tide", "Lighthouse Song", "Anchor").all { it in rows })
        assertEquals("Lighthouse Song", title())

        // Shuffle on, then repeat all and repeat one: the session reports each mode back, the shuffle and repeat buttons
        // show it (the next button keeps its own icon, the full player's share button its share icon), and the app keeps the chosen modes in its settings.
        val icon = { v: ImageButton -> shadowOf(v.drawable).createdFromResId }
        assertEquals(R.drawable.ic_player_shuffle_vector, icon(c.shuffleButton))
        tap(c.shuffleButton)
        assertTrue("${session.shuffleMode.value}", bridge.until { session.shuffleMode.value == PlaybackStateCompat.SHUFFLE_MODE_ALL })
        assertEquals(R.drawable.ic_player_shuffle_on_vector, icon(c.shuffleButton))
        assertEquals(R.drawable.ic_vector_arrow_right, icon(c.nextButton))
        assertEquals(R.drawable.ic_share_vector, icon(b.shareButton))
        tap(c.repeatButton)
        assertTrue("${session.repeatMode.value}", bridge.until { session.repeatMode.value == PlaybackStateCompat.REPEAT_MODE_ALL })
        assertEquals(R.drawable.ic_player_repeat_all_vector, icon(c.repeatButton))
        tap(c.repeatButton)
        assertTrue("${session.repeatMode.value}", bridge.until { session.repeatMode.value == PlaybackStateCompat.REPEAT_MODE_ONE })
        assertEquals(R.drawable.ic_player_repeat_one_vector, icon(c.repeatButton))
        val saved = bridge.viewModel.playerControlUseCase
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ONE to true, saved.musicRepeatMode to saved.isMusicShuffleEnabled)
    }

    /** The playing list's menu (its image's tap) adds the playing tracks to a my-playlist the member picks. */
    @Test
    fun thePlayingListsMenuAddsItToAMyPlaylist() = withMainActivity { backend, activity ->
        val playlists = backend.component.myPlaylistRepositoryProvider.get()
        val id = runBlocking(Dispatchers.IO) { (playlists.createMyPlaylist("Mine", "", "", false, emptyList()) as Result.Success).value.myPlaylistId!! }
        val (bridge, player) = openFullPlayer(activity)
        val screen = { texts(player.window.decorView) }
        tap((player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment).binding.playListImage)
        val menu = { player.supportFragmentManager.findFragmentByTag("navigation_bottom_sheet") as DialogFragment? }
        assertTrue(bridge.until { menu()?.dialog?.isShowing == true })
        val rows = menu()!!.dialog!!.window!!.decorView
        assertEquals(listOf(player.getString(R.string.fragment_bottom_sheet_close), player.getString(R.string.ctx_menu_add_playing_list)), texts(rows))
        // The row (its words and icon) takes the tap, after the 300 ms guard of data-bound clicks.
        var add = findText(rows, player.getString(R.string.ctx_menu_add_playing_list))
        while (!add!!.hasOnClickListeners()) add = add.parent as View
        Thread.sleep(301)
        tap(add)
        assertTrue(screen().toString(), bridge.until { findText(player.window.decorView, "Mine") != null })
        var row = findText(player.window.decorView, "Mine")
        while (!row!!.hasOnClickListeners()) row = row.parent as View
        Thread.sleep(301)
        tap(row)
        val added = { runBlocking(Dispatchers.IO) { (playlists.getMyPlaylistDetail(id) as Result.Success).value.musics.map { it.title } } }
        assertTrue(screen().toString(), bridge.until { added().isNotEmpty() })
        assertEquals(listOf("Morning Tide", "Lighthouse Song", "Anchor"), added())
    }
}

/** A finger's drag of [view] from its middle up to the window's top. */
fun dragUp(view: View) {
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
