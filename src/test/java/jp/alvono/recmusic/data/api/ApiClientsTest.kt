/*
 * Runs PlayClient against a local stubs.backend.Server over the Retrofit that RetrofitProvider
 * builds, and checks that a play authorization made with no signed-in session comes back as a
 * Failure carrying the server's code. start() launches the server and puts its base URL in
 * ApiHostResolver's system property. It then builds the Retrofit with an OkHttp client whose
 * cookies go to the shared ApiCookieJar instance, and marks the device online. stop() clears the
 * property and the jar and stops the server, so nothing carries over into the next test.
 */
package jp.alvono.recmusic.data.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import app.inject.RetrofitProvider
import app.net.ApiHostResolver
import app.result.Result
import app.settings.AudioBitrate
import app.webclient.NetworkChecker
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.alvono.recmusic.data.api.service.PlayService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import stubs.backend.Server

/** The app's own API clients, on the Retrofit the app builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientsTest {
    private lateinit var server: Server
    private lateinit var retrofit: Retrofit
    private lateinit var network: NetworkChecker

    @Before
    fun start() {
        // The base URL is always read back from the server below rather than fixed, so the test
        // does not depend on one port.
        server = Server.start(0)
        // Cleared again in stop(), so this base URL holds only for the current test.
        System.setProperty(ApiHostResolver.BASE_URL_PROPERTY, server.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // The jar is the shared instance from getInstance, which is why stop() has to clear its
        // cookies.
        val client = OkHttpClient.Builder().cookieJar(ApiCookieJar.getInstance()).build()
        retrofit = RetrofitProvider.provide(context, client, moshi)
        // An online device: each network reports validated internet access.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Every network the shadow ConnectivityManager lists gets the same online capabilities
        // object.
        connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, online) }
        network = NetworkChecker(context)
    }

    @After
    fun stop() {
        // Undoes the setup: the property, then the shared jar's cookies, then the server.
        System.clearProperty(ApiHostResolver.BASE_URL_PROPERTY)
        ApiCookieJar.getInstance().clearCookies()
        server.stop()
    }

    @Test
    fun playAuthorizationWithoutSessionIsRefusedWithTheServerCode() = runBlocking {
        // No login has been made, so no session cookie is sent. The arguments are track 3011, the
        // current time in milliseconds, the first AudioBitrate value and an empty last argument.
        val result = PlayClient(retrofit.create(PlayService::class.java), network)
            .getPlayAuthorizeMusic(3011, System.currentTimeMillis(), AudioBitrate.values()[0], "")
        assertTrue(result is Result.Failure)
        val error = (result as Result.Failure).exception
        assertTrue(error is HttpResponseException)
        // The test expects the server's -110 to reach errorCode unchanged.
        assertEquals(-110, (error as HttpResponseException).errorCode)
    }
}
