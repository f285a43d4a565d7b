package app.usecase

import android.app.Application
import app.repository.TowerConnectRepositoryImpl
import app.result.Result
import app.settings.AppPreferences
import jp.alvono.recmusic.data.api.TowerConnectClient
import jp.alvono.recmusic.data.api.service.TowerConnectService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account link job's error path: a wrong store password does not link the account (OrderListScreensTest links one). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TowerConnectUseCaseTest {
    @Test
    fun aWrongPasswordFails() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.login()
            // The client wraps the backend's Retrofit service and its network object.
            val client = TowerConnectClient(backend.retrofit.create(TowerConnectService::class.java), backend.network)
            val useCase = TowerConnectUseCase(TowerConnectRepositoryImpl(client, AppPreferences.getInstance(backend.context)))

            // Only the result type is checked, not an error code.
            assertTrue(useCase.towerConnectLogin("store-member", "wrong") is Result.Failure)
        }
    }
}
