package app.usecase

import android.app.Application
import app.repository.MusicRepositoryImpl
import app.repository.PlaylistRepositoryImpl
import app.result.Result
import jp.alvono.recmusic.data.api.PlaylistClient
import jp.alvono.recmusic.data.api.service.PlaylistService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The playlist detail job: an editorial playlist's tracks in the playlist's order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistUseCaseTest {
    @Test
    fun playlistDetailKeepsThePlaylistOrder() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val client = PlaylistClient.getInstance(backend.retrofit.create(PlaylistService::class.java), backend.network)
            val useCase = PlaylistUseCase(PlaylistRepositoryImpl(client), MusicRepositoryImpl(backend.db))

            val result = useCase.getPlaylistDetail(501)
            assertTrue("$result", result is Result.Success)
            val detail = (result as Result.Success).value
            assertEquals("Rainy Day Piano", detail.title)
            assertEquals(listOf("Piano in the Rain", "Lighthouse Song", "Slow Burn"), detail.musics.map { it.title })
        }
    }
}
