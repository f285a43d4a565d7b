package app.repository

import android.app.Application
import app.result.Result
import app.settings.AudioQuality
import app.usecase.Backend
import app.usecase.VideoUseCase
import jp.alvono.recmusic.data.api.PickupClient
import jp.alvono.recmusic.data.api.service.PickupService
import jp.alvono.recmusic.model.toRoomEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The pickup videos job: the catalogue's pickup videos, each marked downloaded once its download is recorded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoRepositoryTest {
    @Test
    fun pickupVideosAreListedAndMatchedWithDownloads() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            // The pickup list never streams; the app's stream source (PlayerModule) needs a Cronet engine.
            val streams = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheDataSourceProvider::class.java)) { _, m, _ ->
                error("not used by the pickup list: ${m.name}") } as CacheDataSourceProvider
            // As AppComponentImpl builds them (cases 45 and the video use case), MoreVideoListViewModel's source.
            val useCase = VideoUseCase(VideoRepositoryImpl(PickupClient(backend.retrofit.create(PickupService::class.java),
                backend.network), backend.db.videoDao(), streams), streams)

            val pickups = (useCase.videoRepository.pickupVideos() as Result.Success).value
            assertEquals(listOf("Morning Tide (Music Video)", "Midnight Train (Live)"), pickups.map { it.videoTitle })
            assertEquals(listOf(false, false), pickups.map { it.isDownloaded })

            // As VideoDownloadTracker records a finished download.
            useCase.saveDownloadedVideo(pickups[1].toRoomEntity(), AudioQuality.QUALITY_NORMAL, 4096L, "dash://4021", "", 128L, 1000L)
            val again = (useCase.videoRepository.pickupVideos() as Result.Success).value
            assertEquals(listOf(false, true), again.map { it.isDownloaded })
            assertEquals(4096L, again[1].downloadedFileSize)
        }
    }
}
