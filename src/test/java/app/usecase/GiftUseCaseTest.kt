package app.usecase

import android.app.Application
import app.repository.GiftRepositoryImpl
import app.repository.UploadClient
import app.result.Result
import jp.alvono.recmusic.data.api.GiftClient
import jp.alvono.recmusic.data.api.service.GiftService
import jp.alvono.recmusic.model.GiftType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The gift job: a member's gift list, and each gift's detail with the server's expired flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftUseCaseTest {
    // The app's UploadClient (StorageRepositoryImpl) is still left out of the build; listing and detail never call it.
    private val notUsedByTheGiftJob = object : UploadClient {
        override suspend fun uploadBytes(bytes: ByteArray, filename: String, mimeType: String) = throw UnsupportedOperationException()
        override suspend fun uploadFromUrl(url: java.net.URL, filename: String, mimeType: String, metadata: Map<String, String>) =
            throw UnsupportedOperationException()
        override suspend fun clearCache() = throw UnsupportedOperationException()
        override fun cancel() = throw UnsupportedOperationException()
    }

    @Test
    fun giftListAndDetailShowWhichGiftExpired() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.login()
            val useCase = GiftUseCase(GiftRepositoryImpl(GiftClient(backend.retrofit.create(GiftService::class.java), backend.network)),
                notUsedByTheGiftJob)

            val list = useCase.invokeGiftList()
            assertTrue("$list", list is Result.Success)
            assertEquals(listOf(801L to GiftType.IMAGE, 802L to GiftType.MOVIE),
                (list as Result.Success).value.map { it.giftId to it.giftType })

            val current = useCase.invokeGiftDetail(801)
            assertTrue("$current", current is Result.Success)
            assertFalse((current as Result.Success).value.isExpired)
            assertEquals(2, current.value.contentList.size)
            val expired = useCase.invokeGiftDetail(802)
            assertTrue((expired as Result.Success).value.isExpired)
        }
    }
}
