package app.repository

import android.app.Application
import app.inject.BootModule
import app.result.Result
import app.usecase.Backend
import jp.alvono.recmusic.data.api.ArtistClient
import jp.alvono.recmusic.data.api.service.ArtistService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The artist detail job: an artist's name with their albums, from the repository BootModule provides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtistRepositoryTest {
    @Test
    fun artistDetailListsTheArtistsAlbums() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val repository = BootModule.provideArtistRepository(
                ArtistClient(backend.retrofit.create(ArtistService::class.java), backend.network), backend.db)

            val result = repository.getArtistDetail(101)
            assertTrue("$result", result is Result.Success)
            val detail = (result as Result.Success).value
            assertEquals("Harbor Lights", detail.itemArtist.artistName)
            assertEquals(listOf(201L, 202L), detail.albums.map { it.albumId }.sorted())
        }
    }
}
