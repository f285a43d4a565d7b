package app.repository

import android.app.Application
import app.result.Result
import app.settings.AudioBitrate
import app.usecase.Backend
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.data.api.PlayClient
import jp.alvono.recmusic.data.api.ShopClient
import jp.alvono.recmusic.data.api.service.PlayService
import jp.alvono.recmusic.data.api.service.ShopService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The in-store play job: a shop session plays while the app holds the store's network (the x-trm-shopid header
 * the app's request headers take from ShopPlayerService); its end closes the session, without one -710.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopPlayRepositoryTest {
    @Test
    fun inStorePlayEndsOnlyForAShopSession() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val repository = ShopPlayRepositoryImpl(ShopClient(backend.retrofit.create(ShopService::class.java), backend.network))

            val refused = repository.stopShopPlay()
            assertEquals(-710, ((refused as Result.Failure).exception as HttpResponseException).errorCode)

            backend.storePlayLogin()
            val ended = repository.stopShopPlay()
            assertTrue("$ended", ended is Result.Success)
        }
    }

    @Test
    fun shopSessionPlaysWhileTheStoreNetworkIsHeld() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val play = PlayClient(backend.retrofit.create(PlayService::class.java), backend.network)
            backend.storePlayLogin()
            backend.shop.setNetworkId(0x020000000001L) // the store Wi-Fi 02:00:00:00:00:01
            val played = play.getPlayAuthorizeMusic(3011, System.currentTimeMillis(), AudioBitrate.QUALITY_NORMAL, "")
            assertTrue("$played", played is Result.Success)
        }
    }
}
