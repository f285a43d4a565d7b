package app.ui2

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.DialogFragment
import app.result.Result
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A playlist's menu: its "Add to queue"; the full player's menu while a playlist plays: its "Show playlist". */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class PlaylistMenuScreensTest {
    /**
     * While an album plays, a catalogue playlist's menu (its page's menu button) "Add to queue" puts its tracks at the queue's
     * end; the full player's queue list shows them, and its title follows the session into them after next.
     */
    @Test
    fun aPlaylistsAddToQueuePutsItsTracksAtTheEndOfTheFullPlayersList() = withMainActivity { _, activity ->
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
        val queue = { sessionQueueTitles(bridge) }
        assertTrue(queue().toString(), bridge.until { queue().size == 6 })
        assertEquals(listOf("Morning Tide", "Lighthouse Song", "Anchor", "Piano in the Rain", "Lighthouse Song", "Slow Burn"), queue())
        // The system hands the session's new queue on to its controllers; the mini player's title opens the full player.
        bridge.handOnMetadata()
        pressBackKey(activity)
        val mini = miniPlayer(activity)!!
        idleUntil { mini.binding.titleMarquee.isShown }
        touch(mini.requireView(), mini.binding.titleMarquee)
        ShadowLooper.idleMainLooper()
        val player = startedActivity(activity, jp.alvono.recmusic.ui.activity.PlayerActivity::class.java).get()
        val b = (player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment).binding
        // The member scrolls the full player's queue list down to its last row.
        val rows = { texts(b.playingList).also { b.playingList.scrollBy(0, 1000); ShadowLooper.idleMainLooper() } + texts(b.playingList) }
        assertTrue(rows().toString(), bridge.until { "Slow Burn" in rows() && "Piano in the Rain" in rows() })
        // The member drags the queue sheet up by its thumb and taps next twice: the second next is the playlist's first track.
        dragUp(b.playListImage)
        val title = { bridge.viewModel.mediaSessionConnection.metadata.value?.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE) }
        for (next in listOf("Anchor", "Piano in the Rain")) {
            Thread.sleep(301)
            tap(b.bottomPlayerControl.nextButton)
            ShadowLooper.idleMainLooper()
            bridge.forward()
            assertTrue("${title()} ${texts(player.window.decorView)}", bridge.until { title() == next && next in texts(player.window.decorView) })
        }
    }

    /** While an album plays, the member's own playlist's menu (its page's menu button) "Add to queue" puts its tracks at the queue's end. */
    @Test
    fun aMyPlaylistsAddToQueuePutsItsTracksAtTheEnd() = withMainActivity { backend, activity ->
        val musics = listOf(3032L to "Piano in the Rain", 3042L to "Slow Burn").map { (id, title) -> ItemMusic.Cloud(trackId = id, title = title,
            artistId = 103, artistName = "Mina Sato", albumId = 203, albumTitle = "City Lights at Night", imageUrl = "", onetimeUrl = "",
            trackNo = 1, discNo = 1, isFavorite = false, isDownloaded = false, downloadedFileSize = 0) }
        assertTrue(runBlocking(Dispatchers.IO) { backend.component.myPlaylistRepositoryProvider.get().createMyPlaylist("Mine", "", "", false, musics) } is Result.Success)
        val bridge = playAlbumTrack(activity, "Lighthouse Song")
        handQueueCommandsToSession(bridge)
        libraryTab(activity)
        tapText(activity, "Mine")
        val detail = { activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG)?.view }
        idleUntil { detail()?.isShown == true }
        assertShows(activity, "Slow Burn", detail()!!)
        Thread.sleep(301)
        tap(detail()!!.findViewById(R.id.button_right))
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        idleUntil { sheet() != null }
        tapText(activity, activity.getString(R.string.ctx_menu_last_play), sheet()!!)
        val queue = { sessionQueueTitles(bridge) }
        assertTrue(queue().toString(), bridge.until { queue().size == 5 })
        assertEquals(listOf("Morning Tide", "Lighthouse Song", "Anchor", "Piano in the Rain", "Slow Burn"), queue())
    }

    /** While a playlist plays, the full player's menu "Show playlist" opens that playlist's page. */
    @Test
    fun theFullPlayersShowPlaylistOpensThePlayingPlaylist() = withMainActivity { _, activity ->
        // The home tab's playlist row, its page's Play button (PlaybackHost's SessionBridge hands the request on).
        android.provider.Settings.Global.putInt(activity.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
        tapText(activity, "Rainy Day Piano")
        assertShows(activity, "Editors")
        assertTrue(tapText(activity.window.decorView, "再生"))
        val bridge = SessionBridge((activity.supportFragmentManager.findFragmentByTag(PlaylistDetailFragment.TAG) as PlaylistDetailFragment).mainViewModel)
        bridge.forward()
        assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", bridge.until(clockRuns = true) { "Piano in the Rain" in miniPlayerTexts(activity) })
        // The home tab again, then the mini player's title opens the full player.
        pressBackKey(activity)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(PlaylistDetailFragment.TAG) == null }
        val mini = miniPlayer(activity)!!
        touch(mini.requireView(), mini.binding.titleMarquee)
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).peekNextStartedActivityForResult()
        val player = startedActivity(activity, jp.alvono.recmusic.ui.activity.PlayerActivity::class.java).get()
        assertTrue(bridge.until { "Piano in the Rain" in texts(player.window.decorView) })
        val screen = player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment
        Thread.sleep(301)
        tap(screen.binding.toolbar.buttonTwo)
        val menu = { player.supportFragmentManager.findFragmentByTag("navigation_bottom_sheet") as DialogFragment? }
        assertTrue(bridge.until { menu()?.dialog?.isShowing == true })
        val show = generateSequence(findText(menu()!!.requireView(), player.getString(R.string.ctx_menu_show_playlist))) { it.parent as? View }
            .first { it.hasOnClickListeners() }
        Thread.sleep(301)
        tap(show)
        assertTrue(bridge.until { player.isFinishing })
        // The system hands the full player's result back to the main screen.
        shadowOf(activity).receiveResult(started.intent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(PlaylistDetailFragment.TAG) != null }
        assertShows(activity, "Editors")
        assertTrue(activity.supportFragmentManager.findFragmentByTag(PlaylistDetailFragment.TAG) != null)
    }
}
