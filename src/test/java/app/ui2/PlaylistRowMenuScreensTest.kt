package app.ui2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.result.Result
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.PlayClient
import jp.alvono.recmusic.data.api.service.PlayService
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A playlist row's and a video row's menu button open the item's menu (the context menu sheet), not its page or player. */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class PlaylistRowMenuScreensTest {
    /** The album page lists the member's own published playlist among its users' playlists; its menu button opens its menu. */
    @Test
    fun aPlaylistRowsMenuButtonOpensThePlaylistsMenu() = withMainActivity { backend, activity ->
        // The member's published my-playlist "Mine" holds a song of the album "City Lights at Night".
        val song = ItemMusic.Cloud(trackId = 3031, title = "Midnight Train", artistId = 102, artistName = "Mina Sato", albumId = 203,
            albumTitle = "City Lights at Night", imageUrl = "", onetimeUrl = "", trackNo = 1, discNo = 1, isFavorite = false,
            isDownloaded = false, downloadedFileSize = 0)
        assertTrue(runBlocking(Dispatchers.IO) {
            backend.component.myPlaylistRepositoryProvider.get().createMyPlaylist("Mine", "", "", true, listOf(song))
        } is Result.Success)
        tapText(activity, "City Lights at Night")
        assertShows(activity, "Released 2026/12/01")
        scrollComposeTo(activity, "Mine")
        // The row's own menu button (a member's own playlist shows it in place of the heart), scrolled inside the window.
        val button = { nodes(activity).firstNotNullOfOrNull { n -> menuButton(n).takeIf { "Mine" in texts(n) } } }
        val window = activity.window.decorView.height
        val until = System.currentTimeMillis() + 15_000
        while ((button()?.boundsInWindow?.bottom ?: Float.MAX_VALUE) > window && System.currentTimeMillis() < until) {
            performOnNodes(activity.window.decorView) { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f) != null }
            drawFrames(activity.window.decorView)
        }
        assertTrue(tap(button()!!))
        ShadowLooper.idleMainLooper()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        idleUntil { sheet()?.isShown == true }
        // The playlist's menu: the playlist itself at its top, then its rows.
        assertShows(activity, "Mine", sheet()!!)
        assertShows(activity, activity.getString(R.string.ctx_menu_next_play), sheet()!!)
        // No page opened: the member's playlist page is the row's tap.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG) == null)
    }

    /** A video the member watched is on the play history's videos tab; its row's menu button opens the video's menu. */
    @Test
    fun aHistoryVideoRowsMenuButtonOpensTheVideosMenu() = withMainActivity { backend, activity ->
        // The member watched the video before: the player's authorisation of its play recorded it in their history.
        val play = PlayClient.getInstance(backend.retrofit.create(PlayService::class.java), backend.network)
        assertTrue(runBlocking(Dispatchers.IO) { play.getPlayAuthorizeVideo(4011) } is Result.Success)
        val title = "Morning Tide (Music Video)"
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_play_history))
        val history = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HistoryFragment
        tapTab(history, "ミュージックビデオ")
        val videos = { fragments(history.childFragmentManager).filterIsInstance<PlaybackHistoryVideoFragment2>().single().requireView() }
        assertShows(activity, title, videos())
        val button = { menuButtons(videos()).firstOrNull { title in texts(it.parent as View) && it.getGlobalVisibleRect(Rect()) } }
        val until = System.currentTimeMillis() + 15_000
        // The pager scrolls to the tab's page as frames are drawn.
        while (button() == null && System.currentTimeMillis() < until) drawFrames(activity.window.decorView)
        Thread.sleep(301) // data-bound clicks drop a tap within 300 ms of the last one
        assertTrue(tap(button()!!))
        ShadowLooper.idleMainLooper()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        idleUntil { sheet()?.isShown == true }
        // The video's menu: the video at its top and its download row; the player did not open.
        assertShows(activity, title, sheet()!!)
        assertShows(activity, activity.getString(R.string.header_download_video_download), sheet()!!)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(VideoPlayerFragment.TAG) == null)
    }

    /** The menu button (testTag icon_menu) of the playlist row [row] (the clickable node around the playlist's texts). */
    private fun menuButton(row: SemanticsNode): SemanticsNode? {
        if (SemanticsActions.OnClick !in row.config) return null
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith("icon_menu")) n else n.children.firstNotNullOfOrNull { find(it) }
        return row.children.firstNotNullOfOrNull { find(it) }
    }

    private fun menuButtons(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view.id == R.id.item_list_video_a_v10 -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { menuButtons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
