package app.usecase

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.AppComponentImpl
import app.di.AppContext
import app.di.ViewModelFactory
import app.inject.RetrofitProvider
import app.net.ApiHostResolver
import app.repository.AppPreferencesImpl
import app.repository.DevelopFlagImpl
import app.repository.DeviceInfoProvider
import app.repository.FacebookLoginHandler
import app.repository.RequestFactoryImpl
import app.repository.Sha256Hasher
import app.repository.WifiBssidMonitor
import app.settings.AppPreferences
import app.webclient.NetworkChecker
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.alvono.recmusic.data.api.ApiCookieJar
import jp.alvono.recmusic.data.api.response.SlotAdapter
import config.Configuration
import jp.alvono.recmusic.data.db.AppDatabase
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import stubs.backend.Server
import java.io.Closeable
import java.lang.reflect.Modifier
import javax.inject.Provider

/**
 * Test fixture: the backend stand-in on a loopback port, the device online, and the app's own HTTP client
 * (RetrofitProvider.provideOkHttpClient over RequestFactoryImpl: the request headers and the cookie jar)
 * and Retrofit, as AppComponentImpl's providers build them.
 */
class Backend : Closeable {
    /** Each test's server answers on the first test's port: the app's API clients are process-wide singletons over one base URL. */
    val server: Server = start()
    val context: Application = RuntimeEnvironment.getApplication()
    /** The application's component (tests run with the manifest's application, ReleaseApplication). */
    val component get() = (context as AppContext).generatedComponent() as AppComponentImpl
    /** The in-store play state the shop id header is read from (AppComponentImpl: WifiBssidMonitor). */
    val shop: WifiBssidMonitor
    private val http: OkHttpClient
    val retrofit: Retrofit
    val network get() = NetworkChecker(context)
    val db get() = AppDatabase.getInstance(context)

    init {
        // Each test starts the app as a new process does: the API clients' process-wide instances (getInstance), which a
        // test's component builds on its own server's URL, are dropped (Robolectric keeps static fields between tests).
        API_CLIENTS.map { Class.forName("jp.alvono.recmusic.data.api.$it") }.forEach { client ->
            client.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == client }.forEach { it.isAccessible = true; it.set(null, null) }
        }
        System.setProperty(ApiHostResolver.BASE_URL_PROPERTY, server.baseUrl())
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, online) }
        // Firebase from the manifest's FirebaseInitProvider and the app's google-services values, as the system starts it.
        if (FirebaseApp.getApps(context).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${context.packageName}.firebaseinitprovider")
        // RequestFactoryImpl's collaborators, each built as AppComponentImpl's SwitchingProvider builds it.
        val preferences = AppPreferences.factory.getInstance(context)
        val configuration = Configuration(FirebaseRemoteConfig.getInstance())
        val db = AppDatabase.getInstance(context)
        val session = AppPreferencesImpl(context, db.cachedApiDao(), db.myPlaylistDao(), db.musicDao(), db.albumDao(),
            db.playlistDao(), db.userPlaylistDao(), db.cloudArtistDao(), db.videoDao(), db.fileInfoDao(),
            db.additionalInfoDao(), db.playHistoryDao(), db.searchHistoryDao(), db.orderHistoryDao(), preferences)
        shop = WifiBssidMonitor(context, NetworkChecker(context), Sha256Hasher())
        http = RetrofitProvider.provideOkHttpClient(context, RequestFactoryImpl(preferences, session, shop,
            DeviceInfoProvider(context, preferences), FacebookLoginHandler(context, preferences, configuration),
            DevelopFlagImpl(), configuration))
        // The Moshi MediaModule.provideRetrofit builds.
        retrofit = RetrofitProvider.provide(context, http, Moshi.Builder().add(SlotAdapter()).add(KotlinJsonAdapterFactory()).build())
    }

    /** The web login, which sets the session cookie in the app's cookie jar. */
    fun login(loginId: String = "member@example.com", password: String = "member-pass") {
        http.newCall(Request.Builder().url(server.baseUrl() + "login").post(FormBody.Builder()
            .add("loginId", loginId).add("password", password).build()).build()).execute().close()
    }

    /** A member's sign-in: the stand-in's accounts are not members until the test makes one (Server.setMember). */
    fun loginMember(loginId: String = "member@example.com", password: String = "member-pass") {
        server.setMember(loginId, true)
        signIn(loginId, password)
    }

    /**
     * The app's web login: the login page's answer leaves its cookies in the web view's cookie store, and the page's
     * finish (WebFragment.onPageFinished2) stores the session key, user id and status from them
     * (LoginUseCase.updateAndCheckUserId) and empties the API cookie jar; the API calls then carry the stored session.
     */
    fun signIn(loginId: String, password: String) {
        OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(server.baseUrl() + "login").post(FormBody.Builder()
            .add("loginId", loginId).add("password", password).build()).build()).execute().use { answer ->
            answer.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(server.baseUrl(), it) }
        }
        component.accountUseCaseProvider.get().updateAndCheckUserId()
        ApiCookieJar.getInstance().clearCookies()
        signedIn = true
    }
    private var signedIn = false

    /** The in-store play page's start, which sets the shop session cookie in the app's cookie jar. */
    fun storePlayLogin(shopId: String = "shop-001") {
        http.newCall(Request.Builder().url(server.baseUrl() + "store-play/login").post(FormBody.Builder()
            .add("shopId", shopId).build()).build()).execute().close()
    }

    override fun close() {
        // The preferences are process-wide (AppPreferences.getInstance) and Robolectric keeps them from one test to the
        // next: the sign-in's cookies and values go, as logout resets them.
        if (signedIn) {
            CookieManager.getInstance().removeAllCookies(null)
            component.sessionRepositoryProvider.get().apply { setMediaRootPath(""); setPlayingVideoId(-1L); setPlayingAlbumId(-1L) }
        }
        System.clearProperty(ApiHostResolver.BASE_URL_PROPERTY)
        ApiCookieJar.getInstance().clearCookies()
        server.stop()
    }

    private companion object {
        val API_CLIENTS = listOf("AdditionalInfoClient", "AlbumClient", "BootClient", "FavoriteClient", "FileInfoClient", "GiftClient",
            "HistoryClient", "HomeClient", "InformationClient", "MyPlaylistClient", "OnetimeClient", "PickupClient", "PlayClient",
            "PlaylistClient", "PollingClient", "PushClient", "RankingClient", "SearchClient", "ShareClient")
        var port = 0

        /** The last test's server frees its port once its selector has closed it. */
        fun start(): Server {
            repeat(50) {
                try {
                    return Server.start(port).also { port = it.port() }
                } catch (e: IllegalStateException) {
                    Thread.sleep(100)
                }
            }
            return Server.start(port)
        }
    }
}

/** A view model as the activities' Hilt factory builds it: ViewModelFactory over the application's component. */
inline fun <reified T : ViewModel> Backend.viewModel(): T =
    (ViewModelFactory(component, null, SavedStateHandle()).viewModelMap[T::class.java.name] as Provider<*>).get() as T

/** The value once the main looper has run what the view model posted (waiting up to 10 s for its background work). */
fun <T> LiveData<T>.awaitValue(): T {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        value?.let { return it }
        Thread.sleep(25)
    }
    error("no value")
}
