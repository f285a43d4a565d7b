package app.ui2

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import android.media.MediaMetadata
import android.media.session.MediaController
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowTransportControls
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import android.webkit.CookieManager
import app.dialog.InStorePlayCloser
import app.notification.Notice
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.InStorePlayActivity
import jp.alvono.recmusic.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** In-store play: the in-store link opens the in-store screens, whose set-up takes the shop's session and Wi-Fi; a visitor with no account plays in the shop, and ends it. */
@RunWith(RobolectricTestRunner::class)
class InStorePlayScreensTest {
    @Test
    fun inStoreLinkOpensTheInStoreScreens() = withMainActivityOpenedBy({ Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://in-store-full-play?albumId=201")) }) { _, activity ->
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InStorePlayActivity::class.java.name to InStorePlayCloser.REQUEST_CODE_IN_STORE_PLAY, started.intent.component?.className to started.requestCode)
        val target = started.intent.getSerializableExtra(InStorePlayCloser.RESULT_KEY_TO_SCHEME) as List<*>
        assertEquals(listOf(201L), target.map { (it as SchemeTransition.AlbumDetail).albumId })
        // The system starts the in-store screens: their start page.
        val store = Robolectric.buildActivity(InStorePlayActivity::class.java, started.intent).setup().get()
        assertTrue(store.supportFragmentManager.findFragmentById(R.id.fragment_container) is InStorePlayFragment)
    }

    @Test
    fun aVisitorLogsInAtTheShopPlaysItsAlbumAndEndsIt() = withShopVisitor("02:00:00:00:00:01") { backend, main ->
        setUp(backend, main, "shop-001")
        // The in-store session the API calls carry: the shop's cookie and its Wi-Fi (the BSSID's 48 bits).
        val shop = backend.component.shopPlayerServiceProvider.get()
        assertEquals(Triple(0x020000000001L, "shopkey-001", "02:00:00:00:00:01"), Triple(shop.getNetworkId(), shop.getSavedNetworkName(), shop.getBssid()))
        val viewModel = tapTrack(main, "Anchor")
        val states = mutableListOf<Int>()
        viewModel.mediaSessionConnection.mediaController.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) { state?.let { states += it.state } }
        })
        val session = playFromSearchInSession(viewModel)
        // The session's metadata reaches the screens' controller as the system hands it on; the mini player shows the track.
        val controller = Shadow.extract<ShadowMediaController>(viewModel.mediaSessionConnection.mediaController.mediaController as MediaController)
        val mini = { (main.supportFragmentManager.findFragmentByTag(MiniPlayerFragment.TAG) as MiniPlayerFragment?)?.view?.let { texts(it) }.orEmpty() }
        var handedOn: MediaMetadataCompat? = null
        val shown = System.currentTimeMillis() + 60_000
        while (("Anchor" !in mini() || PlaybackStateCompat.STATE_PLAYING !in states) && System.currentTimeMillis() < shown) {
            val metadata = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21").getDeclaredField("mMetadata").apply { isAccessible = true }.get(session) as MediaMetadataCompat?
            if (metadata != null && metadata !== handedOn) controller.executeOnMetadataChanged(metadata.mediaMetadata as MediaMetadata)
            handedOn = metadata
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        }
        assertTrue(mini().toString(), "Anchor" in mini())
        assertTrue("$states", PlaybackStateCompat.STATE_PLAYING in states)
        // The in-store screens again, through the home's in-store entry for a shop user: the shop notice's tap (the system
        // starts what its pending intent holds, a MainActivity in a cleared task), whose home opens them; their end: the
        // shop's logout ends the session, and the track stops.
        val tap = shadowOf(Notice.ShopNotice("In-store play", "In use").createPendingIntent(backend.context)).savedIntents.last()
        val home = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        ShadowLooper.idleMainLooper()
        val again = shadowOf(home).nextStartedActivityForResult
        val end = Robolectric.buildActivity(InStorePlayActivity::class.java, again.intent).setup().get()
        tapText(main, "In-store play in use", end.window.decorView)
        assertShows(main, "In use", end.window.decorView)
        assertFitApart(end.window.decorView)
        tapText(main, "End in-store play", end.window.decorView)
        val ended = System.currentTimeMillis() + 5_000
        while (shop.hasNetworkId() && System.currentTimeMillis() < ended) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertEquals(null to "", shop.getNetworkId() to shop.getSavedNetworkName())
        // As the system's session service: the stop the app sent reaches the service's session.
        val controls = Shadow.extract<ShadowTransportControls>((viewModel.mediaSessionConnection.mediaController.mediaController as MediaController).transportControls)
        assertEquals("customActionStop", controls.customAction)
        (session.javaClass.getMethod("getCallback").apply { isAccessible = true }.invoke(session) as MediaSessionCompat.Callback).onCustomAction(controls.customAction, controls.customActionArgs)
        ShadowLooper.idleMainLooper()
        assertTrue("$states", PlaybackStateCompat.STATE_STOPPED in states.drop(states.lastIndexOf(PlaybackStateCompat.STATE_PLAYING)))
        assertTrue(end.isFinishing)
        shadowOf(home).receiveResult(again.intent, shadowOf(end).resultCode, shadowOf(end).resultIntent)
        ShadowLooper.idleMainLooper()
        // MainActivity thanks the visitor (the stand-in's thank-you page).
        val page = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebFragment
        assertTrue(page.requireArguments().getString("url")!!.endsWith("/store-play/thankyou"))
    }

    /** Logged in at one shop, on another shop's Wi-Fi: the shop refuses the track (-711) and the app says why. */
    @Test
    fun theShopRefusesAnotherShopsWifi() = withShopVisitor("02:00:00:00:00:02") { backend, main ->
        setUp(backend, main, "shop-001")
        playFromSearchInSession(tapTrack(main, "Anchor"))
        val until = System.currentTimeMillis() + 15_000
        val message = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() } }
        while (message().isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        // (Earlier tests' activities in this process get the dialog too: the dialog manager's listeners are process-wide.)
        assertEquals(setOf("Connect to the shop's Wi-Fi to play in the store."), message().toSet())
    }

    /** On the shop's Wi-Fi: start, the shop's page logs in, the set-up completes; its result goes back to MainActivity (the link's album). */
    private fun setUp(backend: Backend, main: MainActivity, shopId: String) {
        ShadowLooper.idleMainLooper()
        val started = shadowOf(main).nextStartedActivityForResult
        // The system starts the in-store screens MainActivity asked for.
        val store = Robolectric.buildActivity(InStorePlayActivity::class.java, started.intent).setup().get()
        assertShows(main, "Start", store.window.decorView)
        assertFitApart(store.window.decorView)
        assertTrue(!findText(store.window.decorView, "Start")!!.isEnabled)
        // The system tells the app's network callbacks of the Wi-Fi the device is on: a shop's, so start is on.
        reportWifi(backend.context, main.getSystemService(WifiManager::class.java).connectionInfo)
        assertTrue(findText(store.window.decorView, "Start")!!.isEnabled)
        tapText(main, "Start", store.window.decorView)
        assertFitApart(store.window.decorView)
        tapText(main, "Log in", store.window.decorView)
        // The web page under its toolbar: the error frame, then the page's refresh layout.
        (store.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebFragment).binding.run { assertStacked(controlsBinding.root, container, refreshLayout) }
        // The web view's page load stands in: the shop's page submits its form, and the web view keeps the cookie it sets.
        val url = backend.server.baseUrl() + "store-play/login"
        OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url)
            .post(FormBody.Builder().add("shopId", shopId).build()).build()).execute().use { response ->
            response.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(url, it) }
        }
        store.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        tapText(main, "Allow permission", store.window.decorView)
        assertTrue(store.isFinishing)
        shadowOf(main).receiveResult(started.intent, shadowOf(store).resultCode, shadowOf(store).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    /** The visitor scrolls the album down to the track's row and taps it; returns the screens' player view model. */
    private fun tapTrack(main: MainActivity, title: String): MainActivityForPlayerViewModel {
        val until = System.currentTimeMillis() + 15_000
        while (title !in texts(main.window.decorView) && System.currentTimeMillis() < until) {
            perform(main.window.decorView) { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f) != null }
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertTrue(tapText(main.window.decorView, title))
        ShadowLooper.idleMainLooper()
        return (main.supportFragmentManager.findFragmentByTag(AlbumDetailFragment.TAG) as AlbumDetailFragment).mainViewModel
    }

}

/**
 * A visitor with no account on MainActivity, opened by the in-store link, the device on the Wi-Fi [bssid] with location
 * allowed, the player service bound as StartTest binds it, after the app's start stored the boot info (shops included).
 */
fun withShopVisitor(bssid: String, test: (Backend, MainActivity) -> Unit) = Backend().use { backend ->
    val app = backend.context
    val service = Robolectric.buildService(PlayerService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), object : Binder() {
        override fun queryLocalInterface(descriptor: String) =
            service.get().onBind(Intent("android.media.browse.MediaBrowserService"))!!.queryLocalInterface(descriptor)
    })
    service.create()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
    Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(WifiInfo.Builder().setBssid(bssid).build())
    // The launch's boot (LaunchActivity, as StartTest runs it) stores the enabled shops.
    runBlocking { backend.component.firstTimeSettingUseCaseProvider.get().bootInfo(0) }
    val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://in-store-full-play?albumId=201")).setClass(app, MainActivity::class.java)
    test(backend, Robolectric.buildActivity(MainActivity::class.java, link).setup().get())
}

/** The system tells the app's network callbacks of the Wi-Fi the device is on. */
fun reportWifi(context: Context, wifi: WifiInfo) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(capabilities).setTransportInfo(wifi)
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
    ShadowLooper.idleMainLooper()
}
