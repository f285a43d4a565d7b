package app.ui2

import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dialog.AlbumPlaylistActions
import app.di.AppComponentImpl
import app.settings.AudioBitrate
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.service.MediaDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/**
 * The offline library: a member who downloaded a track opens it from the library tab and finds it on the songs tab; a
 * member downloads an album with its download button and plays one of its tracks from the offline screen with the
 * network gone (from the download cache).
 */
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
        tap((activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG) as LibraryFragment).binding.addButton)
        assertShows(activity, "Anchor")
        val offline = activity.supportFragmentManager.findFragmentByTag(OfflineFragment.TAG)!!
        val songs = offline.childFragmentManager.fragments.single { it is OfflineChildMusicFragment }
        assertTrue("Anchor" in texts(songs.requireView()))
    }

    @Test
    fun aDownloadedAlbumTrackPlaysOffline() = withMainActivity { backend, activity ->
        val component = (backend.context as ReleaseApplication).generatedComponent() as AppComponentImpl
        runBlocking(Dispatchers.IO) { backend.db.clearAllTables() }
        // As the launch before MainActivity registers the trackers with the download managers (CheckVersionUpAction).
        component.downloaderRepositoryProvider.get().clearDownloads()
        ShadowLooper.idleMainLooper()
        // As the home tab's album slot row (AlbumSlotAdder); then the album's download button and its confirmation.
        AlbumPlaylistActions.openCloudAlbum(activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!,
            ItemAlbum.Cloud(201, "Morning Tide", 101, "Harbor Lights", "", 3, "2026-11-20"), "From", HomeFragment.TAG, "SlotAlbum")
        assertShows(activity, "Myプレイリストに追加")
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertTrue(performOnNodes(activity.window.decorView) { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("オフラインに保存") } && run {
                var button: SemanticsNode? = n
                while (button != null && SemanticsActions.OnClick !in button.config) button = button.parent
                tap(button!!)
            }
        })
        ShadowLooper.idleMainLooper()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
        // The system starts the music download service for each request.
        val app = backend.context
        val service = Robolectric.buildService(MediaDownloadService::class.java).create()
        val useCase = component.downloaderUseCaseProvider.get()
        val until = System.currentTimeMillis() + 20_000
        while (!useCase.isDownloaded("3013") && System.currentTimeMillis() < until) {
            generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == MediaDownloadService::class.java.name }
                .forEach { service.withIntent(it).startCommand(0, 1) }
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        assertTrue(useCase.isDownloaded("3013"))
        // The network goes away: no validated internet, and no server to reach.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, ShadowNetworkCapabilities.newInstance()) }
        backend.server.stop()
        // The library tab's offline button, then the downloaded track on the songs tab.
        activity.binding.bottomNav.selectedItemId = R.id.navigation_library
        ShadowLooper.idleMainLooper()
        tap((activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG) as LibraryFragment).binding.addButton)
        tapText(activity, "Anchor")
        // PlaybackHost's SessionBridge hands the tap's play request to the session, as the system's session service would.
        val bridge = SessionBridge((activity.supportFragmentManager.findFragmentByTag(OfflineFragment.TAG) as OfflineFragment)
            .childFragmentManager.fragments.filterIsInstance<OfflineChildMusicFragment>().single().mainViewModel)
        bridge.forward()
        assertTrue("${bridge.state}", bridge.until(clockRuns = true) { bridge.playing })
        assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", bridge.until(clockRuns = true) { "Anchor" in miniPlayerTexts(activity) || !bridge.playing })
        assertTrue("${bridge.state} ${bridge.viewModel.playbackError.value}", bridge.playing)
    }
}
