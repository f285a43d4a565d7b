package jp.alvono.recmusic

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Binder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import jp.alvono.recmusic.service.PlayerService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
import stubs.backend.Server

/**
 * The start: the application is created, then the launcher activity is launched and every activity
 * it starts is followed, printing what each screen shows. The app talks to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = Server.start(0).also { System.setProperty("recmusic.api.base", it.baseUrl()) }

    @After
    fun stop() {
        System.clearProperty("recmusic.api.base")
        server.stop()
    }

    @Test
    fun startsAndFollowsTheLaunch() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        assertTrue(app is ReleaseApplication)
        // The component filled the application's fields before onCreate (lateinit throws if not).
        println("injected: ${(app as RecMusicApplication).applicationLifecycleHelper.javaClass.simpleName}, ${app.connectivityHelper.javaClass.simpleName}, workers by ${app.workManagerConfiguration.workerFactory.javaClass.simpleName}")
        // Firebase starts from the manifest's FirebaseInitProvider over the google-services values (the system creates
        // the manifest's providers with the application; Robolectric leaves that to the test).
        if (FirebaseApp.getApps(app).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        println("firebase: ${FirebaseApp.getInstance().options.projectId}")

        // The system runs the player service that the media browser binds to (Robolectric binds to what the test
        // registers); the service's own start already connects a browser, so its binder is looked up on first use.
        val service = Robolectric.buildService(PlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), object : Binder() {
            override fun queryLocalInterface(descriptor: String) =
                service.get().onBind(Intent("android.media.browse.MediaBrowserService"))!!.queryLocalInterface(descriptor)
        })
        service.create()
        println("player service: bound")
        // The system's connectivity service reports the device's networks as on the internet and validated
        // (Robolectric's networks carry only their transport).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        connectivity.allNetworks.forEach { network ->
            val transports = connectivity.getNetworkCapabilities(network)
            shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also { caps ->
                listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR)
                    .filter { transports?.hasTransport(it) == true }.forEach { shadowOf(caps).addTransportType(it) }
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
        }
        // The user has granted the notification permission the launch screen checks.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (intent != null && screens < 8) {
            val name = intent.component?.className ?: run {
                println("screen: the app hands ${intent.action} to the system; the start stops here")
                return
            }
            val type = try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("screen: $name is not in the build yet; the start stops here")
                return
            }
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper()
            screens++
            println("screen $screens: ${type.simpleName}")
            texts(activity.window.decorView).forEach { println("  | $it") }
            // The launch reads the backend on background threads: the next screen can start a little later.
            // The device's clock runs on while the test waits (Robolectric's stands still), so delayed main-thread work comes due.
            val until = System.currentTimeMillis() + 15_000
            intent = shadowOf(activity).nextStartedActivity
            while (intent == null && System.currentTimeMillis() < until) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                intent = shadowOf(activity).nextStartedActivity
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
