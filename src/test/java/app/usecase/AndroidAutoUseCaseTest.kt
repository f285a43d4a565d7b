package app.usecase

import app.di.AppComponentImpl
import app.settings.AudioBitrate
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.service.PlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Android Auto job: the player service gives the car its browse root, and its browse tree (the use case the service
 * is injected with, which its onLoadChildren serves) shows a member the playlist, album and music menus and, under
 * music, the offline tracks; a signed-in non-member gets no menus.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidAutoUseCaseTest {
    @Test
    fun memberBrowsesTheMenusAndTheOfflineMusic() = Backend().use { backend ->
        backend.loginMember()
        val service = startPlayerService(backend.context)
        val component = (backend.context as ReleaseApplication).generatedComponent() as AppComponentImpl
        // As MediaDownloadTracker.onDownloadCompleted records a finished download, on a fresh install's database (the
        // database outlives a test).
        runBlocking(Dispatchers.IO) {
            backend.db.clearAllTables()
            component.musicUseCaseProvider.get().saveMusic(ItemMusic.Cloud(trackId = 3011, title = "Morning Tide", artistId = 101,
                artistName = "Harbor Lights", albumId = 201, albumTitle = "Morning Tide", imageUrl = "", onetimeUrl = "", trackNo = 1,
                discNo = 1, isFavorite = false, isDownloaded = false, downloadedFileSize = 0), AudioBitrate.QUALITY_NORMAL, 3000L)
        }
        val root = service.onGetRoot("com.google.android.projection.gearhead", 0, null)!!.rootId

        val menus = runBlocking(Dispatchers.IO) { service.androidAutoUseCase.browse(root) }
        assertEquals(listOf("$root/playlist", "$root/album", "$root/music"), menus.map { it.mediaId })
        val offline = runBlocking(Dispatchers.IO) { service.androidAutoUseCase.browse("$root/music/offline_music") }
        // A shuffle entry, then the track, both playable.
        assertEquals(listOf("-1", "0"), offline.map { it.mediaId })
        assertEquals("Morning Tide", offline[1].description.title.toString())
        assertEquals(listOf(true, true), offline.map { it.isPlayable })
    }

    /** The membership check stays in force: a signed-in user without membership gets an empty root. */
    @Test
    fun nonMemberGetsNoMenus() = Backend().use { backend ->
        backend.signIn("free@example.com", "free-pass")
        val service = startPlayerService(backend.context)
        val root = service.onGetRoot("com.google.android.projection.gearhead", 0, null)!!.rootId
        assertEquals(emptyList<Any>(), runBlocking(Dispatchers.IO) { service.androidAutoUseCase.browse(root) })
    }
}
