package app.ui2

import app.di.AppComponentImpl
import app.settings.AudioBitrate
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The offline library: a member who downloaded a track opens it from the library tab and finds it on the songs tab. */
// A phone's screen: on Robolectric's default 470dp-high screen the list's first rows fill the content area, which ends
// at the bottom navigation, and the row the test taps is not laid out.
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class OfflineScreensTest {
    @Test
    fun songsTabListsTheDownloadedTrack() = withMainActivity { backend, activity ->
        val component = (backend.context as ReleaseApplication).generatedComponent() as AppComponentImpl
        // As MediaDownloadTracker records a finished download, on a fresh install's database.
        runBlocking(Dispatchers.IO) {
            backend.db.clearAllTables()
            component.musicUseCaseProvider.get().saveMusic(ItemMusic.Cloud(trackId = 3013, title = "Anchor", artistId = 101,
                artistName = "Harbor Lights", albumId = 201, albumTitle = "Morning Tide", imageUrl = "", onetimeUrl = "",
                trackNo = 1, discNo = 2, isFavorite = false, isDownloaded = false, downloadedFileSize = 0),
                AudioBitrate.QUALITY_NORMAL, 5000L)
        }
        // The bottom navigation's library tab, then the library's offline button.
        activity.binding.bottomNav.selectedItemId = R.id.navigation_library
        ShadowLooper.idleMainLooper()
        (activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG) as LibraryFragment).binding.addButton.performClick()
        assertShows(activity, "Anchor")
        val offline = activity.supportFragmentManager.findFragmentByTag(OfflineFragment.TAG)!!
        val songs = offline.childFragmentManager.fragments.single { it is OfflineChildMusicFragment }
        assertTrue("Anchor" in texts(songs.requireView()))
    }
}
