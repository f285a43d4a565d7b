/*
 * Builds the shop-play repository directly on a ShopClient made from the backend's Retrofit and
 * network. It ends an in-store play without signing in or starting one, then checks the error code
 * of the failure.
 */
package app.repository

import android.app.Application
import app.result.Result
import app.usecase.Backend
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.data.api.ShopClient
import jp.alvono.recmusic.data.api.service.ShopService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The in-store play job's error path: its end without a shop session is refused with -710 (InStorePlayScreensTest ends one). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopPlayRepositoryTest {
    @Test
    fun inStorePlayEndWithoutAShopSessionIsRefused() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val repository = ShopPlayRepositoryImpl(ShopClient(backend.retrofit.create(ShopService::class.java), backend.network))

            // No start call comes before this, so there is no shop session for the end to close.
            val refused = repository.stopShopPlay()
            // Either cast throws ClassCastException if the call succeeds or fails with an
            // exception of another type.
            assertEquals(-710, ((refused as Result.Failure).exception as HttpResponseException).errorCode)
        }
    }
}
