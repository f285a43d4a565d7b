package app.ui2

import android.view.inputmethod.EditorInfo
import app.result.Result
import app.settings.AudioBitrate
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.PlayClient
import jp.alvono.recmusic.data.api.service.PlayService
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A play history song row's menu button, the my-playlist page's owner row, and the search video tab after a second
 * keyword, each reached from the app's start by taps.
 */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class HistoryOwnerVideoTabScreensTest {
    @Test
    fun aHistorySongRowsMenuButtonOpensTheTracksMenu() = withMainActivity { backend, activity ->
        // The member played the song before: the player's authorisation of its play recorded it in their history.
        val play = PlayClient.getInstance(backend.retrofit.create(PlayService::class.java), backend.network)
        assertTrue(runBlocking(Dispatchers.IO) { play.getPlayAuthorizeMusic(3013, System.currentTimeMillis(), AudioBitrate.QUALITY_NORMAL, "") } is Result.Success)
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_play_history))
        val history = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HistoryFragment
        val songs = { fragments(history.childFragmentManager).filterIsInstance<HistoryHost>().single().requireView() }
        assertShows(activity, "Anchor", songs())
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        tap(buttonOfRow(songs(), "Anchor", R.id.item_list_music_a_v2))
        // The track's menu, and nothing played.
        assertSheetShows(activity, "Anchor")
        assertSheetShows(activity, activity.getString(R.string.ctx_menu_next_play))
        assertEquals(null, player(activity).playFromSearchEvent.value)
    }

    /** The member plays a song from its history row: the mini player shows, and the history still lists the song. */
    @Test
    fun aHistorySongRowPlaysTheSongAndTheListStays() = withMainActivity { backend, activity ->
        val play = PlayClient.getInstance(backend.retrofit.create(PlayService::class.java), backend.network)
        assertTrue(runBlocking(Dispatchers.IO) { play.getPlayAuthorizeMusic(3013, System.currentTimeMillis(), AudioBitrate.QUALITY_NORMAL, "") } is Result.Success)
        // The device sets its clock itself (the player service checks it before it plays).
        android.provider.Settings.Global.putInt(activity.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_play_history))
        val history = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HistoryFragment
        val songs = { fragments(history.childFragmentManager).filterIsInstance<HistoryHost>().single() }
        tapText(activity, "Anchor", songs().requireView())
        val bridge = SessionBridge(songs().mainActivityViewModel)
        bridge.forward()
        assertTrue("${bridge.state}", bridge.until(clockRuns = true) { bridge.playing })
        assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", bridge.until(clockRuns = true) { "Anchor" in miniPlayerTexts(activity) || !bridge.playing })
        assertShows(activity, "Anchor", songs().requireView())
    }

    @Test
    fun myPlaylistsOwnerRowOpensTheOwnersProfile() = withMainActivity { backend, activity ->
        val song = ItemMusic.Cloud(trackId = 3013, title = "Anchor", artistId = 101, artistName = "Harbor Lights", albumId = 201,
            albumTitle = "Morning Tide", imageUrl = "", onetimeUrl = "", trackNo = 1, discNo = 1, isFavorite = false,
            isDownloaded = false, downloadedFileSize = 0)
        assertTrue(runBlocking(Dispatchers.IO) {
            backend.component.myPlaylistRepositoryProvider.get().createMyPlaylist("Mine", "", "", true, listOf(song))
        } is Result.Success)
        libraryTab(activity)
        tapText(activity, "Mine")
        val detail = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG) as MyPlaylistDetailFragment
        assertShows(activity, "listener", detail.binding.footer.root)
        Thread.sleep(350)
        tap(detail.binding.footer.root)
        // The member's own profile: their name and their public playlist.
        until { activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG)?.view != null }
        val profile = activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG)!!.requireView()
        assertShows(activity, "listener", profile)
        assertShows(activity, "Mine", profile)
    }

    @Test
    fun aSecondKeywordOnTheVideoTabListsOnlyItsOwnVideos() = withMainActivity { _, activity ->
        searchByTaps(activity, "Cold")
        tapText(activity, "ミュージックビデオ")
        val tab = { fragments(activity.supportFragmentManager).filterIsInstance<SearchResultVideoFragment>().single().requireView() }
        assertShows(activity, "Cold Start (Studio Session)", tab())
        // The next keyword on the same search screen.
        val search = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchFragment
        search.binding.searchInput.setText("Tide")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertShows(activity, "Morning Tide (Music Video)", tab())
        assertFalse(texts(tab()).toString(), "Cold Start (Studio Session)" in texts(tab()))
    }
}
