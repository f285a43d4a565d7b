package app.repository

import android.app.Application
import app.result.Result
import app.settings.AudioBitrate
import app.usecase.Backend
import jp.alvono.recmusic.data.api.HistoryClient
import jp.alvono.recmusic.data.api.PlayClient
import jp.alvono.recmusic.data.api.service.HistoryService
import jp.alvono.recmusic.data.api.service.PlayService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The playback history job: a member plays two tracks, then the music history lists the last one first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryRepositoryTest {
    @Test
    fun playedTracksAreInTheHistoryNewestFirst() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.loginMember()
            val player = PlayClientAdapter(PlayClient(backend.retrofit.create(PlayService::class.java), backend.network))
            for (track in listOf(3011L, 3031L)) {
                val played = player.recordPlayEvent(track, System.currentTimeMillis(), AudioBitrate.QUALITY_NORMAL, "")
                assertTrue("$played", played is Result.Success)
            }
            // As CoreModule.provideHistoryRepository builds it; HistoryUseCase.fetchMusicList passes this result on.
            val history = HistoryRepositoryImpl(backend.db.musicDao(), backend.db.videoDao(),
                HistoryClient(backend.retrofit.create(HistoryService::class.java), backend.network)).historyMusic()
            assertTrue("$history", history is Result.Success)
            assertEquals(listOf("Midnight Train", "Morning Tide"), (history as Result.Success).value.map { it.title })
        }
    }
}
