package app.ui2

import android.provider.Settings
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
    fun backOnTheHomeTabFinishes() = withMainActivity { _, activity ->
        assertShows(activity, "Morning Tide (Music Video)")
        back(activity) // closes the news popup
        back(activity)
        assertTrue("${top(activity)}", activity.isFinishing)
    }
}
