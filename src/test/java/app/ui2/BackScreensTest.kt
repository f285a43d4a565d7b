package app.ui2

import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A member presses Back (the activity's back dispatcher) on a screen they opened: it goes back one screen, once. */
@RunWith(RobolectricTestRunner::class)
class BackScreensTest {
    private fun settle() = repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    private fun top(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun backFromTheSearchShowsTheThemesAgain() = withMainActivity { _, activity ->
        tapId(activity, R.id.navigation_search)
        tapText(activity, "Search by keyword")
        back(activity)
        assertTrue("${top(activity)}", top(activity) is SearchThemeFragment)
    }

    @Test
    fun backFromAThemesPlaylistShowsItsPlaylists() = Backend().use { backend ->
        val activity = openThemesPlaylist(backend)
        assertShows(activity, "シャッフル")
        back(activity)
        assertTrue("${top(activity)}", top(activity) is GenrePlaylistListFragment)
    }

    @Test
    fun backToHomeAfterAVideoDoesNotPlayItAgain() = withMainActivity { _, activity ->
        // As VideoScreensTest: the device sets its clock itself.
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
        tapText(activity, "Morning Tide (Music Video)")
        assertShows(activity, "00:02")
        // The member goes on by a tab while the video plays in its mini player (Back turns its full form into it).
        pressBackKey(activity)
        tapId(activity, R.id.navigation_library)
        back(activity)
        assertTrue("${top(activity)}", top(activity) is HomeFragment)
    }

    @Test
    fun backFromTheFavouritesCardShowsHome() = withMainActivity({
        loginMember()
        // The member has a favourite track, so home shows the favourites card (an earlier test's home, kept in the
        // database, goes: the home is fetched anew).
        runBlocking(Dispatchers.IO) { db.clearAllTables(); component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3012) }
    }) { _, activity ->
        tapText(activity, "Favourite songs")
        assertTrue("${top(activity)}", top(activity) is FavoriteFragment)
        back(activity)
        assertTrue("${top(activity)}", top(activity) is HomeFragment)
    }

    @Test
    fun backFromAFavouritePlaylistShowsTheFavourites() = withMainActivity({
        loginMember()
        runBlocking(Dispatchers.IO) { component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoritePlaylist(501) }
    }) { _, activity ->
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_favorites))
        val favourites = top(activity) as FavoriteFragment
        tapTab(favourites, "プレイリスト")
        tapText(activity, "Rainy Day Piano", favourites.requireView())
        assertTrue("${top(activity)}", top(activity) !is FavoriteFragment)
        back(activity)
        assertTrue("${top(activity)}", top(activity) is FavoriteFragment)
    }

    @Test
    fun backOnTheHomeTabFinishes() = withMainActivity { _, activity ->
        assertShows(activity, "Morning Tide (Music Video)")
        back(activity) // closes the news popup
        back(activity)
        assertTrue("${top(activity)}", activity.isFinishing)
    }

    @Test
    fun backFromAHomeTopicsPageShowsHome() = withMainActivity { _, activity ->
        // The topic row opens its web page; Back shows home, whose rebuilt view is handed the topic's taken event.
        assertShows(activity, "Morning Tide (Music Video)")
        scrollTo(activity, "How to use offline playback")
        tapText(activity, "How to use offline playback")
        assertTrue("${top(activity)}", top(activity) is WebFragment)
        back(activity)
        assertTrue("${top(activity)}", top(activity) is HomeFragment)
    }

    @Test
    fun backFromWhatTheSearchOpenedShowsTheResults() = withMainActivity { _, activity ->
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
        tapId(activity, R.id.navigation_search)
        tapText(activity, "Search by keyword")
        (top(activity) as SearchFragment).binding.searchInput.apply { setText("Harbor") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertShows(activity, "Harbor Lights Essentials")
        val results = top(activity)
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun allTab() = all(activity.supportFragmentManager).filterIsInstance<AllTabFragment>().single()
        // The all tab's artist: its page, then Back to the results.
        tapText(activity, "Harbor Lights", allTab().binding.artistList)
        assertTrue("${top(activity)}", top(activity) is ArtistDetailFragment)
        back(activity)
        assertTrue("${top(activity)}", top(activity) === results)
        // The all tab's video: the video player's full form; the member pauses it (the controller's play/pause), and the
        // Back key gives its bar above the bottom bar with the results back inside the window.
        tapText(activity, "Morning Tide (Music Video)", allTab().binding.videoList)
        assertShows(activity, "00:02")
        val player = activity.supportFragmentManager.findFragmentByTag(VideoPlayerFragment.TAG) as VideoPlayerFragment
        val playPause = player.exoPlayerView.controlView.findViewById<View>(R.id.full_video_play)
        until { player.exoPlayerView.playing.get() && playPause.isShown }
        tap(playPause)
        until { !player.exoPlayerView.playing.get() }
        pressBackKey(activity)
        val bottomBar = activity.findViewById<View>(R.id.bottom_nav)
        until { activity.playerViewModel.playerDisplayMode.value == 12 && bottomBar.isShown }
        assertStacked(activity.findViewById(R.id.fragment_container), player.requireView(), bottomBar)
        val window = Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
        assertTrue(Rect().let { results!!.requireView().getGlobalVisibleRect(it) && it.height() > 0 && window.contains(it) })
        assertTrue("${top(activity)}", top(activity) === results)
    }
}
