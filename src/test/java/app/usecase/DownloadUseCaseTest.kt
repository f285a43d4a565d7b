package app.usecase

import android.content.Intent
import android.os.Looper
import app.di.AppComponentImpl
import com.google.android.exoplayer2.offline.DownloadService
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.service.MediaDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The download job: a catalogue track queued for offline play (as the detail screens' download button does) is handed
 * to the download service, which fetches it from the backend; the tracker then records it in Room as downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadUseCaseTest {
    @Test
    fun queuedTrackIsDownloadedAndRecorded() {
        Backend().use { backend ->
            backend.loginMember()
            val app = backend.context as ReleaseApplication
            startPlayerService(app)
            val component = app.generatedComponent() as AppComponentImpl
            // A catalogue track as the album detail lists it (its one-time URL on the backend's media files).
            val track = ItemMusic.Cloud(trackId = 3011, title = "Morning Tide", artistId = 101, artistName = "Harbor Lights",
                albumId = 201, albumTitle = "Morning Tide", imageUrl = "", onetimeUrl = backend.server.baseUrl() + "media/music/3011",
                trackNo = 1, discNo = 1, isFavorite = false, isDownloaded = false, downloadedFileSize = 0)
            runBlocking(Dispatchers.IO) { backend.db.clearAllTables() } // a fresh install's database (it outlives a test)
            // The splash registers the trackers with the download managers (CheckVersionUpAction).
            component.downloaderRepositoryProvider.get().clearDownloads()
            val useCase = component.downloaderUseCaseProvider.get()
            val completed = CopyOnWriteArrayList<Long>()
            useCase.addDownloadListener { completed += it.trackId }

            DownloadUseCase.startDownloads(useCase, listOf(track))
            var intent: Intent? = null
            // The request goes to the music download service (the player service was started before it).
            waitFor { generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == MediaDownloadService::class.java.name }?.also { intent = it } != null }
            assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, intent!!.action)

            // The system starts the download service for the intent.
            Robolectric.buildService(MediaDownloadService::class.java, intent).create().startCommand(0, 1)
            waitFor { completed.isNotEmpty() }
            assertEquals(listOf(track.trackId), completed)
            assertTrue(useCase.isDownloaded(track.trackId.toString()))
            assertEquals(listOf(track.trackId), runBlocking(Dispatchers.IO) { component.musicRepositoryProvider.get().getMusicIds().value })
        }
    }

    /** Waits up to 20 s, running the main looper's work (the download manager reports there). */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
