package app.ui2

import android.Manifest
import androidx.appcompat.app.AlertDialog
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.media2.PlaybackListStore
import app.result.Result
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.common.worker.SyncLibraryWorkerTest.DeviceMediaStore
import jp.alvono.recmusic.ui.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The offline screen's device tabs: two albums on the device, brought in by Update library, are listed by title; a device
 * album's track row plays the album from that track, its button opens the track's menu.
 */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class DeviceMusicScreensTest {
    @Test
    fun albumsTabListsTheDevicesAlbumTitles() = withMainActivity { backend, activity ->
        updateLibraryFromDevice(backend, activity)
        // The library tab's offline button, then the albums tab.
        tapId(activity, R.id.navigation_library)
        tap((activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG) as LibraryFragment).binding.addButton)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(OfflineFragment.TAG) != null }
        val offline = activity.supportFragmentManager.findFragmentByTag(OfflineFragment.TAG)!!
        tapTab(offline, "アルバム")
        val albums = offline.childFragmentManager.fragments.single { it is ChildAlbumFragment }
        assertShows(activity, "Moon River", albums.requireView())
        assertTrue(texts(albums.requireView()).toString(), texts(albums.requireView()).containsAll(listOf("Paper Boats", "Night Owls")))
        // A device album's page: its track row plays the album from that track; the row's button opens the track's menu.
        tapText(activity, "Paper Boats", albums.requireView())
        idleUntil { activity.supportFragmentManager.findFragmentByTag(AlbumDetailOfflineFragment.TAG)?.view != null }
        val page = activity.supportFragmentManager.findFragmentByTag(AlbumDetailOfflineFragment.TAG)!!.requireView()
        // The row plays the album from its track.
        tapText(activity, "Lighthouse Song", page)
        val player = player(activity)
        until { player.playFromSearchEvent.value != null }
        val played = player.playFromSearchEvent.value
        val playlist = PlaybackListStore.getInstance().playlists[played!!.value.second.getString("playlist")]!!
        assertEquals("Lighthouse Song", playlist.musics[playlist.selectedIndex].title)
        // Its button opens the track's menu and plays nothing more.
        Thread.sleep(350)
        tap(buttonOfRow(page, "Lighthouse Song", R.id.item_list_music_local_album_v5))
        assertSheetShows(activity, "Lighthouse Song")
        assertSame(played, player.playFromSearchEvent.value)
    }
}

/** Two albums on the device (Paper Boats: Lighthouse Song; Moon River: Owl Song), brought in by settings' Update library. */
fun updateLibraryFromDevice(backend: Backend, activity: MainActivity) {
    val app = backend.context as ReleaseApplication
    // The device's media store (SyncLibraryWorkerTest's stand-in provider): two albums by two artists.
    val files = listOf("a", "b").map { File(app.filesDir, "Music/$it.mp3").apply { parentFile!!.mkdirs(); writeText(it) } }
    DeviceMediaStore.artists = listOf(mapOf("_id" to 11L, "artist" to "Harbor Lights"), mapOf("_id" to 12L, "artist" to "Night Owls"))
    DeviceMediaStore.albums = listOf(mapOf("_id" to 21L, "album" to "Paper Boats", "artist" to "Harbor Lights", "album_art" to ""),
        mapOf("_id" to 22L, "album" to "Moon River", "artist" to "Night Owls", "album_art" to ""))
    DeviceMediaStore.music = listOf(
        mapOf("_id" to 31L, "title" to "Lighthouse Song", "artist_id" to 11L, "artist" to "Harbor Lights", "album_id" to 21L,
            "album" to "Paper Boats", "duration" to 200_000L, "track" to 1, "_data" to files[0].path, "_size" to 4096L),
        mapOf("_id" to 32L, "title" to "Owl Song", "artist_id" to 12L, "artist" to "Night Owls", "album_id" to 22L,
            "album" to "Moon River", "duration" to 200_000L, "track" to 1, "_data" to files[1].path, "_size" to 4096L))
    Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
    // The granted media permission and WorkManager over the application's configuration, as LibrarySyncScreensTest.
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
    app.applicationInfo.processName = app.packageName
    val configuration = app.workManagerConfiguration
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    tapId(activity, R.id.navigation_menu)
    tapText(activity, "Settings")
    scrollTo(activity, "Update library")
    tapText(activity, "Update library")
    tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
    val music = backend.component.musicUseCaseProvider.get()
    for (i in 0 until 150) {
        ShadowLooper.idleMainLooper()
        if ((runBlocking(Dispatchers.IO) { music.getLocalMusicList() } as Result.Success).value.size == 2) break
        Thread.sleep(100)
    }
    WorkManagerImpl.setDelegate(null)
}
