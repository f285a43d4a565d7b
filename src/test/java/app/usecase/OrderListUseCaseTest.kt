package app.usecase

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.repository.OrderHistoryRepositoryImpl
import app.repository.PlaybackSettingsAdapter
import app.repository.TowerConnectRepositoryImpl
import app.result.Result
import app.settings.AppPreferences
import jp.alvono.recmusic.data.api.OrderListClient
import jp.alvono.recmusic.data.api.TowerConnectClient
import jp.alvono.recmusic.data.api.service.OrderListService
import jp.alvono.recmusic.data.api.service.TowerConnectService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The order history job: once the store account is linked, the orders come newest first and are kept in Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderListUseCaseTest {
    @Test
    fun linkedMemberSeesOrdersNewestFirst() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.login()
            val preferences = AppPreferences.getInstance(backend.context)
            val towerConnect = TowerConnectRepositoryImpl(
                TowerConnectClient(backend.retrofit.create(TowerConnectService::class.java), backend.network), preferences)
            // As MediaModule.provideOrderListRepository and RepositoryModule.createOrderListUseCase build them.
            val repository = OrderHistoryRepositoryImpl(
                OrderListClient(backend.retrofit.create(OrderListService::class.java), backend.network),
                backend.db.orderHistoryDao(), backend.db.albumDao(), preferences)
            if (!WorkManager.isInitialized()) WorkManager.initialize(backend.context, Configuration.Builder().setExecutor { it.run() }.build())
            val useCase = OrderListUseCase(repository, WorkManager.getInstance(backend.context), PlaybackSettingsAdapter(preferences), towerConnect)

            assertEquals(false, (useCase.invokeOrderLinkageCheck() as Result.Success).value.isHistoryLinked)
            TowerConnectUseCase(towerConnect).towerConnectLogin("store-member", "store-pass")
            assertEquals(true, (useCase.invokeOrderLinkageCheck() as Result.Success).value.isHistoryLinked)

            val page = (useCase.fetchOrderHistory(null) as Result.Success).value
            assertEquals(listOf(60003L, 60001L, 60002L), page.albumList.map { it.itemId })
            val stored = (useCase.getOrderAlbums(0) as Result.Success).value
            assertEquals(setOf(60001L, 60002L, 60003L), stored.map { it.itemId }.toSet())
        }
    }
}
