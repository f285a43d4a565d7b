package app.ui2

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaylistCardBinding2
import app.databinding.PlaylistItemBinding2
import app.result.Result
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Controls show where they act: the artist's "More" lists other than its songs have no Play / Shuffle (the member's own
 * playlist's menu button there opens its menu), another member's
 * profile has no link to the profile editor and its public playlist's play button plays it; the search video tab lists
 * each video once.
 */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class ShownControlsScreensTest {
    @Test
    fun anotherMembersPlaylistFromTheArtistPage() = withMainActivity { backend, activity ->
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
        // The user playlists' "More": the list, without the songs list's Play / Shuffle.
        tapText(activity, "More")
        until { activity.supportFragmentManager.findFragmentByTag(MoreContentsFragment.TAG)?.view != null }
        val more = activity.supportFragmentManager.findFragmentByTag(MoreContentsFragment.TAG)!!.requireView()
        assertShows(activity, "Harbor mornings", more)
        assertFalse(activity.getString(R.string.header_play_button_play) in texts(more))
        // The member's own playlist's row shows its menu button, which opens the playlist's menu, not its page.
        assertShows(activity, "Mine", more)
        var mine = findText(more, "Mine")!!
        while (mine.parent !is RecyclerView) mine = mine.parent as View
        val button = { DataBindingUtil.getBinding<PlaylistItemBinding2>(mine)!!.cover1 }
        until { button().isShown }
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        assertTrue(tap(button()))
        ShadowLooper.idleMainLooper()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
        until { sheet()?.isShown == true }
        assertShows(activity, "Mine", sheet()!!)
        assertShows(activity, activity.getString(R.string.ctx_menu_next_play), sheet()!!)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG) == null)
        Thread.sleep(350)
        tap(sheet()!!.findViewById(R.id.text_close))
        until { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null }
        // Its page, then its creator's profile: another member's, with no link to the profile editor.
        tapText(activity, "Harbor mornings", more)
        assertShows(activity, "tidewatcher")
        tapCompose(activity.window.decorView, "tidewatcher")
        until { activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG)?.view != null }
        val profile = activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG)!!.requireView()
        assertShows(activity, "Harbor mornings", profile)
        assertFalse(activity.getString(R.string.fragment_user_profile_detail_subtitle) in texts(profile))
        // The public playlist row's play button hands the playlist to the player.
        var row = findText(profile, "Harbor mornings")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        tap(DataBindingUtil.getBinding<PlaylistItemBinding2>(row)!!.cover6)
        val player = ViewModelProvider(activity)[MainActivityForPlayerViewModel::class.java]
        until { player.playFromSearchEvent.value != null }
    }

    @Test
    fun homeStoreCardsShowNoPlayIconWhileSlotCardsPlay() = withMainActivity { _, activity ->
        val home = activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
        // The store's playlists (theme cards, whose play the home does not act on): no play icon.
        assertShows(activity, "Staff Picks: December", home.binding.historyList)
        var card = findText(home.binding.historyList, "Staff Picks: December")!!
        while (card.parent !is RecyclerView) card = card.parent as View
        assertFalse(DataBindingUtil.getBinding<PlaylistCardBinding2>(card)!!.overflowButton.isShown)
        // A slot's card keeps it, and it plays the playlist.
        scrollTo(activity, "Playlists for today")
        var slot = findText(home.binding.otherList, "Rainy Day Piano")!!
        while (DataBindingUtil.getBinding<PlaylistCardBinding2>(slot) == null) slot = slot.parent as View
        Thread.sleep(350)
        tap(DataBindingUtil.getBinding<PlaylistCardBinding2>(slot)!!.overflowButton)
        val player = ViewModelProvider(activity)[MainActivityForPlayerViewModel::class.java]
        until { player.playFromSearchEvent.value != null }
    }

    @Test
    fun searchVideoTabListsEachVideoOnce() = withMainActivity { _, activity ->
        searchByTaps(activity, "Lights")
        tapText(activity, "ミュージックビデオ")
        val tab = fragments(activity.supportFragmentManager).filterIsInstance<SearchResultVideoFragment>().single()
        assertShows(activity, "Morning Tide (Music Video)", tab.requireView())
        // Back to the All tab and again to the videos: still one row.
        tapText(activity, "すべて")
        tapText(activity, "ミュージックビデオ")
        assertShows(activity, "Morning Tide (Music Video)", tab.requireView())
        assertEquals(1, texts(tab.requireView()).count { it == "Morning Tide (Music Video)" })
    }
}
