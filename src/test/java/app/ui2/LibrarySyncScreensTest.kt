package app.ui2

import android.Manifest
import androidx.appcompat.app.AlertDialog
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.result.Result
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.common.worker.SyncLibraryWorkerTest.DeviceMediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Menu tab -> Settings -> Update library: the confirmation's Yes syncs the device's music into the library (a class of
 * its own: WorkManager's instance is process-wide).
 */
@RunWith(RobolectricTestRunner::class)
class LibrarySyncScreensTest {
    @Test
    fun updateLibraryBringsInATrackAddedToTheDevice() = withMainActivity { backend, activity ->
        val app = backend.context as ReleaseApplication
        // The device's media store holds a track added after the last sync (SyncLibraryWorkerTest's stand-in provider).
        val file = File(app.filesDir, "Music/new.mp3").apply { parentFile!!.mkdirs(); writeText("a") }
        DeviceMediaStore.artists = listOf(mapOf("_id" to 11L, "artist" to "Harbor Lights"))
        DeviceMediaStore.albums = listOf(mapOf("_id" to 21L, "album" to "Paper Boats", "artist" to "Harbor Lights", "album_art" to ""))
        DeviceMediaStore.music = listOf(mapOf("_id" to 31L, "title" to "Lighthouse Song", "artist_id" to 11L, "artist" to "Harbor Lights",
            "album_id" to 21L, "album" to "Paper Boats", "duration" to 200_000L, "track" to 1, "_data" to file.path, "_size" to 4096L))
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
        // The media permission the member granted, and WorkManager over the application's configuration (its worker
        // factory), as SyncLibraryWorkerTest sets it up.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        app.applicationInfo.processName = app.packageName
        val configuration = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Settings")
        scrollTo(activity, "Update library")
        tapText(activity, "Update library")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Update the library with the music on this device?"))
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        // The sync runs; the track comes into the library.
        val music = backend.component.musicUseCaseProvider.get()
        var titles = emptyList<String>()
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            titles = (runBlocking(Dispatchers.IO) { music.getLocalMusicList() } as Result.Success).value.map { it.title }
            if (titles.isNotEmpty()) break
            Thread.sleep(100)
        }
        WorkManagerImpl.setDelegate(null)
        assertEquals(listOf("Lighthouse Song"), titles)
    }
}
