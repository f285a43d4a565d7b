/*
 * Checks the error codes the API clients report. Each case builds a fresh Backend, which use
 * closes, and calls one client against it. The cases are maintenance, an offline device, a free
 * user and then a member asking to play, a gift the user does not hold, and a shop session with no
 * store Wi-Fi. The code helper casts the result to Failure and its exception to
 * HttpResponseException. A Success or any other exception therefore fails the test with a
 * ClassCastException rather than an assertion message.
 */
package jp.alvono.recmusic.data.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.result.Result
import app.settings.AudioBitrate
import app.usecase.Backend
import jp.alvono.recmusic.data.api.service.AlbumService
import jp.alvono.recmusic.data.api.service.GiftService
import jp.alvono.recmusic.data.api.service.PlayService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The error paths every job rests on: AbstractFrontClient turns each refusal into a Failure with its code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultCodesTest {
    private fun code(result: Result<*>): Int =
        ((result as Result.Failure).exception as HttpResponseException).errorCode

    @Test
    fun maintenanceIsMinus510() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.server.setMaintenance(true)
            assertEquals(-510, code(AlbumClient(backend.retrofit.create(AlbumService::class.java), backend.network).getAlbumDetail(201)))
        }
    }

    @Test
    fun offlineDeviceFailsWithMinus12() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val connectivity = backend.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Each network gets a capabilities object with nothing set, so none reports internet
            // access; backend.network already exists when this is done.
            connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, ShadowNetworkCapabilities.newInstance()) }
            assertEquals(-12, code(AlbumClient(backend.retrofit.create(AlbumService::class.java), backend.network).getAlbumDetail(201)))
        }
    }

    @Test
    fun nonMemberMayNotPlayAndUnpublishedTrackIsRefused() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val play = PlayClient(backend.retrofit.create(PlayService::class.java), backend.network)
            // A free account signs in; playing track 3011 is then expected to be refused with
            // -111.
            backend.login("free@example.com", "free-pass")
            assertEquals(-111, code(play.getPlayAuthorizeMusic(3011, System.currentTimeMillis(), AudioBitrate.QUALITY_NORMAL, "")))
            // Membership is set on the server before signing in again with login(). Track 3022 is
            // then expected to be refused with -311 rather than -111.
            backend.server.setMember("member@example.com", true)
            backend.login()
            assertEquals(-311, code(play.getPlayAuthorizeMusic(3022, System.currentTimeMillis(), AudioBitrate.QUALITY_NORMAL, "")))
        }
    }

    @Test
    fun unknownServerCodeIsMinus11() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.login()
            // The stand-in answers -999 for a gift the user does not hold; the app maps it to -11.
            assertEquals(-11, code(GiftClient(backend.retrofit.create(GiftService::class.java), backend.network).getGiftDetail(999)))
        }
    }

    @Test
    fun shopSessionOffTheStoresWifiIsMinus711AndRemembered() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.storePlayLogin() // a shop session; no store Wi-Fi is seen
            val network = backend.network
            // The client is given the same NetworkChecker that is read at the end of the test.
            val play = PlayClient(backend.retrofit.create(PlayService::class.java), network)
            assertEquals(-711, code(play.getPlayAuthorizeMusic(3011, System.currentTimeMillis(), AudioBitrate.QUALITY_NORMAL, "")))
            // Besides the Failure, the client records the refusal's code on the NetworkChecker it
            // was given.
            assertEquals(-711, network.lastErrorCode)
        }
    }
}
