package app.usecase

import android.app.Application
import app.repository.RankingRepositoryImpl
import app.result.Result
import jp.alvono.recmusic.data.api.RankingClient
import jp.alvono.recmusic.data.api.service.RankingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ranking job: the music ranking, built as the app's modules join it, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankingUseCaseTest {
    @Test
    fun musicRankingListsTheMostPlayedTrackFirst() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            // As BootModule.provideRankingClient / provideRankingRepository and RepositoryModule.createRankingUseCase do.
            val client = RankingClient.getInstance(backend.retrofit.create(RankingService::class.java), backend.network)
            val useCase = RankingUseCase(RankingRepositoryImpl(client, backend.db.musicDao(), backend.db.videoDao()))

            val result = useCase.fetchMusicList()
            assertTrue("$result", result is Result.Success)
            // Weekly plays in the catalogue: Midnight Train 200, Morning Tide 120.
            assertEquals(listOf("Midnight Train", "Morning Tide"), (result as Result.Success).value.take(2).map { it.title })
        }
    }
}
