package app.usecase

import android.app.Application
import app.repository.AlbumRepositoryImpl
import app.repository.MusicRepositoryImpl
import app.result.Result
import jp.alvono.recmusic.data.api.AlbumClient
import jp.alvono.recmusic.data.api.service.AlbumService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The album detail job: an album's tracks, grouped by disc, with its artist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumUseCaseTest {
    @Test
    fun albumDetailGroupsTracksByDisc() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            // As RepositoryModule.createAlbumClient / createAlbumRepository join them.
            val client = AlbumClient.getInstance(backend.retrofit.create(AlbumService::class.java), backend.network)
            val useCase = AlbumUseCase(MusicRepositoryImpl(backend.db), AlbumRepositoryImpl(client, backend.db))

            val result = useCase.invokeAlbumDetail(201)
            assertTrue("$result", result is Result.Success)
            val detail = (result as Result.Success).value
            assertEquals(3, detail.trackCount)
            assertEquals(listOf(listOf("Morning Tide", "Lighthouse Song"), listOf("Anchor")),
                detail.musicListGroupByDiscNoMap.toSortedMap().values.map { disc -> disc.map { it.title } })
            assertEquals(listOf("Harbor Lights"), detail.artists.map { it.artistName })
        }
    }
}
