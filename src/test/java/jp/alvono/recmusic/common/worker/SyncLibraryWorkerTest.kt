/*
 * One Robolectric test runs the app's library sync through a WorkManager built from the
 * application's configuration, against a provider that serves four audio rows. The provider's
 * static row lists are filled first, the provider is registered under the media authority and the
 * app database is cleared. The sync is then enqueued, and the main looper is idled until the
 * unique work finishes. The copied rows are read back through the music use case.
 */
package jp.alvono.recmusic.common.worker

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.AppComponentImpl
import app.result.Result
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.data.db.AppDatabase
import migrations.MusicReplicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The local music job: the library sync (LibraryUseCase.enqueueSyncLibrary, run by the application's worker factory)
 * copies the device's MediaStore artists, albums and music into Room, skipping ringtones and files no longer on the
 * device; the track column gives disc and track numbers.
 */
@RunWith(RobolectricTestRunner::class)
class SyncLibraryWorkerTest {
    @Test
    fun syncCopiesTheDeviceLibrary() {
        val app = RuntimeEnvironment.getApplication() as ReleaseApplication
        val music = File(app.filesDir, "Music").apply { mkdirs() }
        // The device's ringtone folder, as the replicator names it.
        val ringtones = File(MusicReplicator.EXCLUDED_PATHS.first()).apply { mkdirs() }
        // The provider's rows are static, so they must be set before any query, and they stay set
        // for later tests in the same process.
        DeviceMediaStore.artists = listOf(mapOf("_id" to 11L, "artist" to "Harbor Lights"))
        DeviceMediaStore.albums = listOf(mapOf("_id" to 21L, "album" to "Morning Tide", "artist" to "Harbor Lights",
            "album_art" to File(music, "art.png").path))
        // _data points at a real file, except for the last track, whose file is never written.
        fun track(id: Long, title: String, track: Int, file: File) = mapOf("_id" to id, "title" to title, "artist_id" to 11L,
            "artist" to "Harbor Lights", "album_id" to 21L, "album" to "Morning Tide", "duration" to 200_000L, "track" to track,
            "_data" to file.path, "_size" to 4096L)
        // Track values 1001 and 2001 should come back as disc 1 track 1 and disc 2 track 1; Bell
        // lies in the excluded folder and gone.mp3 does not exist, so neither should be copied.
        DeviceMediaStore.music = listOf(
            track(31, "Morning Tide", 1001, File(music, "01.mp3").apply { writeText("a") }),
            track(32, "Anchor", 2001, File(music, "02.mp3").apply { writeText("b") }),
            track(33, "Bell", 1, File(ringtones, "bell.mp3").apply { writeText("c") }),
            track(34, "Deleted", 1002, File(music, "gone.mp3")))
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
        // Room refuses clearAllTables on the main thread, hence the IO dispatcher.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() } // a fresh install's (it outlives a test)

        // The WorkManager the application configures (its worker factory), on a fresh database.
        app.applicationInfo.processName = app.packageName
        // Firebase from the manifest's FirebaseInitProvider, as the system starts it.
        if (FirebaseApp.getApps(app).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        val configuration = app.workManagerConfiguration
        // The last argument makes WorkManager keep its records in a test database.
        val workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        // Replaces the process-wide instance, so the use case's WorkManager.getInstance calls get
        // this one.
        WorkManagerImpl.setDelegate(workManager)
        try {
            val component = app.generatedComponent() as AppComponentImpl
            component.userInfoUseCaseProvider.get().enqueueSyncLibrary()
            var work: List<WorkInfo> = emptyList()
            // At most 200 rounds of 100 ms, about 20 seconds, before the assertions run on
            // whatever state was reached.
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle() // the worker's toast and WorkManager's starts run there
                work = workManager.getWorkInfosForUniqueWork(SyncLibraryWorker.UQ_WORK_NAME).get()
                if (work.isNotEmpty() && work.all { it.state.isFinished }) break
                Thread.sleep(100)
            }
            // WorkManager tags each request with its worker's class name; single fails if the
            // unique work holds no such request or more than one.
            assertEquals(WorkInfo.State.SUCCEEDED, work.single { SyncLibraryWorker::class.java.name in it.tags }.state)

            val useCase = component.musicUseCaseProvider.get()
            val (local, albums) = runBlocking(Dispatchers.IO) { useCase.getLocalMusicList() to useCase.getLocalAlbumWithMusics() }
            // Sorted by msMediaId, so the order is 31 then 32 however the query returns them.
            assertEquals(listOf(Triple("Morning Tide", 1, 1), Triple("Anchor", 2, 1)),
                (local as Result.Success).value.sortedBy { it.msMediaId }.map { Triple(it.title, it.discNo, it.trackNo) })
            assertEquals(listOf("Harbor Lights"), local.value.map { it.artistName }.distinct())
            // One album, holding only the two tracks that were kept.
            assertEquals(listOf("Morning Tide" to 2), albums.map { it.album.albumName to it.musics.size })
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }

    /** Stands in for the device's MediaStore: the rows of each audio table, in the columns asked for. */
    class DeviceMediaStore : ContentProvider() {
        companion object {
            var artists: List<Map<String, Any>> = emptyList()
            var albums: List<Map<String, Any>> = emptyList()
            var music: List<Map<String, Any>> = emptyList()
        }

        /**
         * Selection, arguments and sort order are ignored: every query of a table gets all of its
         * rows.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Anything but artists or albums, such as the audio media table, is served the music
            // rows.
            val rows = when (uri.lastPathSegment) {
                "artists" -> artists
                "albums" -> albums
                else -> music
            }
            // A projection is required; each row fills the asked columns by name, and a column the
            // row lacks comes out null.
            return MatrixCursor(projection!!).apply { rows.forEach { row -> addRow(projection.map { row[it] }) } }
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
