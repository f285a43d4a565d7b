package app.ui2

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaylistItemBinding2
import app.result.Result
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The artist's "More" list of users' playlists: the member's own playlist row's menu button opens the playlist's menu. */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class MorePlaylistMenuScreensTest {
    @Test
    fun theMoreListsOwnPlaylistMenuButtonOpensThePlaylistsMenu() = withMainActivity { backend, activity ->
        // The member's published my-playlist "Mine" holds a song of Harbor Lights.
        val song = ItemMusic.Cloud(trackId = 3011, title = "Morning Tide", artistId = 101, artistName = "Harbor Lights", albumId = 201,
            albumTitle = "Morning Tide", imageUrl = "", onetimeUrl = "", trackNo = 1, discNo = 1, isFavorite = false,
            isDownloaded = false, downloadedFileSize = 0)
        assertTrue(runBlocking(Dispatchers.IO) {
            backend.component.myPlaylistRepositoryProvider.get().createMyPlaylist("Mine", "", "", true, listOf(song))
        } is Result.Success)
        searchResultsFor(activity, "Harbor")
        tapRow(activity, "Harbor Lights")
        assertShows(activity, "tidewatcher")
        // The users' playlists' "More".
        tapText(activity, "More")
        until { activity.supportFragmentManager.findFragmentByTag(MoreContentsFragment.TAG)?.view != null }
        val more = activity.supportFragmentManager.findFragmentByTag(MoreContentsFragment.TAG)!!.requireView()
        assertShows(activity, "Mine", more)
        var row = findText(more, "Mine")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        // The member's own playlist shows its menu button.
        val button = { DataBindingUtil.getBinding<PlaylistItemBinding2>(row)!!.cover1 }
        until { button().isShown }
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        assertTrue(tap(button()))
        ShadowLooper.idleMainLooper()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        until { sheet()?.isShown == true }
        // The playlist's menu: the playlist at its top, then its rows; its page did not open.
        assertShows(activity, "Mine", sheet()!!)
        assertShows(activity, activity.getString(R.string.ctx_menu_next_play), sheet()!!)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG) == null)
    }
}
