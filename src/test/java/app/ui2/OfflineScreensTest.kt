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
import app.usecase.Backend
import com.google.android.exoplayer2.offline.DownloadService
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.service.MediaDownloadService
import jp.alvono.recmusic.ui.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
 * network gone (from the download cache); a catalogue playlist's and a my-playlist's download buttons download their
 * tracks; the settings' music cache delete removes a tapped song, then all by its select-all.
 */
// A phone's screen: on Robolectric's default 470dp-high screen the list's first rows fill the content area, which ends
// at the bottom navigation, and the row the test taps is not laid out.
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class OfflineScreensTest {
    /** Each test is an app process of its own: the download service's manager (a static of the library) goes with it. */
    @After
    fun endProcess() = DownloadService.clearDownloadManagerHelpers()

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
        // The albums tab's album opens its offline page, whose toolbar back returns to the offline screen.
        tapTab(offline, "アルバム")
        tapText(activity, "Morning Tide", offline.childFragmentManager.fragments.single { it is ChildAlbumFragment }.requireView())
        idleUntil { activity.supportFragmentManager.findFragmentByTag(AlbumDetailOfflineFragment.TAG)?.view != null }
        tapToolbarBack(activity.supportFragmentManager.findFragmentByTag(AlbumDetailOfflineFragment.TAG)!!)
        assertShows(activity, "Anchor")
    }

    @Test
    fun aDownloadedAlbumTrackPlaysOffline() = withMainActivity { backend, activity ->
        val component = downloadMorningTide(backend, activity, "3013")
        val app = backend.context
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

    /**
     * A member taps the offline album page's Play, opens the album's artist from its header and goes Back: the album was
     * asked to play once, not again with no tap when the page is made again.
     */
    @Test
    fun offlineAlbumPlaysOnceAfterBackFromItsArtist() = withMainActivity { backend, activity ->
        downloadMorningTide(backend, activity, "3013")
        // The library tab's offline button, the albums tab's album, then its page's Play.
        tap(libraryTab(activity).binding.addButton)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(OfflineFragment.TAG) != null }
        val offline = activity.supportFragmentManager.findFragmentByTag(OfflineFragment.TAG)!!
        tapTab(offline, "アルバム")
        tapText(activity, "Morning Tide", offline.childFragmentManager.fragments.single { it is ChildAlbumFragment }.requireView())
        idleUntil { activity.supportFragmentManager.findFragmentByTag(AlbumDetailOfflineFragment.TAG)?.view != null }
        val page = activity.supportFragmentManager.findFragmentByTag(AlbumDetailOfflineFragment.TAG) as AlbumDetailOfflineFragment
        tapText(activity, activity.getString(R.string.header_play_button_play), page.requireView())
        val player = player(activity)
        until { player.playFromSearchEvent.value != null }
        val played = player.playFromSearchEvent.value
        // The header's artist name opens the artist's page in the album page's place; Back makes the album page again.
        tapText(activity, "Harbor Lights", page.binding.header.root)
        idleUntil { page.view == null }
        assertTrue(page.view == null && activity.supportFragmentManager.findFragmentByTag(ArtistDetailFragment2.TAG) != null)
        pressBackKey(activity)
        idleUntil { page.view != null }
        assertShows(activity, "Morning Tide", page.requireView())
        assertSame(played, player.playFromSearchEvent.value)
    }

    @Test
    fun playlistDownloadButtonsDownloadTheirTracks() = withMainActivity { backend, activity ->
        val component = (backend.context as ReleaseApplication).generatedComponent() as AppComponentImpl
        runBlocking(Dispatchers.IO) {
            backend.db.clearAllTables()
            component.myPlaylistRepositoryProvider.get().createMyPlaylist("Mine", "", "", false, listOf(ItemMusic.Cloud(trackId = 3013,
                title = "Anchor", artistId = 101, artistName = "Harbor Lights", albumId = 201, albumTitle = "Morning Tide", imageUrl = "",
                onetimeUrl = "", trackNo = 1, discNo = 2, isFavorite = false, isDownloaded = false, downloadedFileSize = 0)))
        }
        component.downloaderRepositoryProvider.get().clearDownloads()
        ShadowLooper.idleMainLooper()
        // The home tab's catalogue playlist, its download button and the confirmation.
        tapText(activity, "Rainy Day Piano")
        assertShows(activity, "Editors")
        tapComposeDownload(activity)
        confirmAndDownload(component, "3032", "3012", "3042")
        // The library tab's my-playlist: its download button takes a tap once its track is listed, not yet downloaded.
        libraryTab(activity)
        tapText(activity, "Mine")
        val buttons = (activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG) as MyPlaylistDetailFragment).binding.info
        idleUntil { buttons.rightButtons.isClickable }
        // Its Play/Shuffle bar stands under the header and above the track rows.
        val detail = (activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG) as MyPlaylistDetailFragment).binding
        assertStacked(detail.appBar, (detail as app.databinding.MyPlaylistDetailBindingImpl).headerPlayButton!!.root, detail.tracks)
        assertTrue(buttons.rightButtons.isClickable)
        tapText(activity, "Download", buttons.root)
        confirmAndDownload(component, "3013")
        // Downloaded, the button says so in an opaque word with a contrast of at least 4.5:1 on white.
        assertShows(activity, "Downloaded", buttons.root)
        val done = (findText(buttons.root, "Downloaded") as android.widget.TextView).currentTextColor
        assertTrue(Integer.toHexString(done), android.graphics.Color.alpha(done) == 255 &&
            androidx.core.graphics.ColorUtils.calculateContrast(done, android.graphics.Color.WHITE) >= 4.5)
        // Its other button opens the member's playlists to add this playlist's tracks to.
        tapText(activity, activity.getString(jp.alvono.recmusic.R.string.my_playlist_detail_add_music), buttons.root)
        val addTo = activity.supportFragmentManager.fragments.filterIsInstance<AddMusicMyPlaylistFragment>().single()
        assertShows(activity, "Mine", addTo.requireView())
        assertEquals(listOf(3013L), addTo.addMusicViewModel.myPlaylistDetail.musics.map { (it as ItemMusic.Cloud).trackId })
        // Back to the library (the first press may close the launch's news popup), then the library's offline button: the songs tab
        // lists the tracks of both.
        repeat(3) {
            if (activity.supportFragmentManager.fragments.any { it is MyPlaylistDetailFragment || it is AddMusicMyPlaylistFragment }) activity.onBackPressedDispatcher.onBackPressed()
            ShadowLooper.idleMainLooper()
        }
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        tap((activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG) as LibraryFragment).binding.addButton)
        assertShows(activity, "4 songs")
        for (title in listOf("Anchor", "Lighthouse Song", "Piano in the Rain", "Slow Burn")) {
            scrollTo(activity, title)
            assertShows(activity, title)
        }
    }

    @Test
    fun cacheDeleteRemovesATappedSongThenAllBySelectAll() = withMainActivity { backend, activity ->
        val component = downloadMorningTide(backend, activity, "3011", "3012", "3013")
        // Menu tab -> Settings -> the music cache's Delete cache (the first of the two): a tapped song, then Done and Yes.
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Settings")
        scrollTo(activity, activity.getString(R.string.setting_delete_cache))
        tapText(activity, activity.getString(R.string.setting_delete_cache))
        tapText(activity, "Anchor")
        tapText(activity, activity.getString(R.string.toolbar_complete))
        val useCase = component.downloaderUseCaseProvider.get()
        confirmAndRunService(component) { !useCase.isDownloaded("3013") && activity.supportFragmentManager.findFragmentByTag(CloudMusicCacheDeleteFragment.TAG) == null }
        assertTrue(useCase.isDownloaded("3011") && useCase.isDownloaded("3012"))
        // Again: Select all, then Done and Yes delete the other two.
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        tapText(activity, activity.getString(R.string.setting_delete_cache))
        tapText(activity, activity.getString(R.string.header_select_all_text))
        tapText(activity, activity.getString(R.string.toolbar_complete))
        confirmAndRunService(component) { !useCase.isDownloaded("3011") && !useCase.isDownloaded("3012") }
    }
}

/** From an empty library: the home tab's album slot row opens the album, whose download button downloads [trackIds]. */
fun downloadMorningTide(backend: Backend, activity: MainActivity, vararg trackIds: String): AppComponentImpl {
    val component = (backend.context as ReleaseApplication).generatedComponent() as AppComponentImpl
    runBlocking(Dispatchers.IO) { backend.db.clearAllTables() }
    // As the launch before MainActivity registers the trackers with the download managers (CheckVersionUpAction).
    component.downloaderRepositoryProvider.get().clearDownloads()
    ShadowLooper.idleMainLooper()
    // As the home tab's album slot row (AlbumSlotAdder); then the album's download button and its confirmation.
    AlbumPlaylistActions.openCloudAlbum(activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!,
        ItemAlbum.Cloud(201, "Morning Tide", 101, "Harbor Lights", "", 3, "2026-11-20"), "From", HomeFragment.TAG, "SlotAlbum")
    assertShows(activity, "Myプレイリストに追加")
    tapComposeDownload(activity)
    confirmAndDownload(component, *trackIds)
    return component
}

/** Yes on the download confirmation; the system starts the music download service for each request. */
private fun confirmAndDownload(component: AppComponentImpl, vararg trackIds: String) {
    val useCase = component.downloaderUseCaseProvider.get()
    confirmAndRunService(component) { trackIds.all { useCase.isDownloaded(it) } }
    assertTrue(trackIds.filterNot { useCase.isDownloaded(it) }.toString(), trackIds.all { useCase.isDownloaded(it) })
}

/** Yes on the confirmation (a download's or a cache delete's); the system runs the download service's requests until [done]. */
private fun confirmAndRunService(component: AppComponentImpl, done: () -> Boolean) {
    tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
    ShadowLooper.idleMainLooper()
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(MediaDownloadService::class.java).create()
    val until = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < until) {
        generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == MediaDownloadService::class.java.name }
            .forEach { service.withIntent(it).startCommand(0, 1) }
        ShadowLooper.idleMainLooper(); Thread.sleep(50)
    }
    // Done, the service stops (the next download starts it again).
    service.destroy()
    assertTrue(done())
}

/** The detail screen's Compose download button ("オフラインに保存"). */
fun tapComposeDownload(activity: MainActivity) {
    repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    assertTrue(performOnNodes(activity.window.decorView) { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("オフラインに保存") } && run {
            var button: SemanticsNode? = n
            while (button != null && SemanticsActions.OnClick !in button.config) button = button.parent
            tap(button!!)
        }
    })
    ShadowLooper.idleMainLooper()
}
