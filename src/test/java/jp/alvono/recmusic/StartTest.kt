package jp.alvono.recmusic

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Binder
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.MainActivity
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
import app.ui2.tap
import app.usecase.Backend

/**
 * The start: the application is created, then the launcher activity is launched and every activity
 * it starts is followed, printing what each screen shows. The app talks to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    // On the tests' one port: the app's API clients are process-wide singletons over one base URL.
    private val backend = Backend()

    @After
    fun stop() {
        backend.close()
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
        // The device's animations are off (as on a test device): an endless animation (a loading indicator) stops at
        // its end value instead of asking for frames for ever, which would keep Robolectric's looper busy.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)

        // Each screen the launch opens is followed; a screen opened for a result (the first-time setting, the
        // agreement) is answered as the user would, by its one button, and its result goes back to the screen that
        // asked for it. The start ends on MainActivity's home tab.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var asker: Activity? = null
        var screens = 0
        var shown = emptyList<String>()
        while (intent != null && screens < 8) {
            val name = intent.component?.className ?: run {
                println("screen: the app hands ${intent.action} to the system; the start stops here")
                break
            }
            val type = try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("screen: $name is not in the build yet; the start stops here")
                break
            }
            var activity = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper()
            screens++
            println("screen $screens: ${type.simpleName}")
            if (activity is MainActivity) {
                // The home tab reads its slots from the backend on background threads.
                shown = waitFor { texts(activity.window.decorView).takeIf { it.any { t -> t in slotTitles } } }
                    ?: texts(activity.window.decorView)
                shown.forEach { println("  | $it") }
                break
            }
            texts(activity.window.decorView).forEach { println("  | $it") }
            if (asker != null) {
                val button = clickables(activity.window.decorView).singleOrNull()
                println("  (the user presses ${button?.javaClass?.simpleName ?: "nothing"})")
                button?.let { tap(it) }
                ShadowLooper.idleMainLooper()
                if (activity.isFinishing) {
                    val code = shadowOf(activity).resultCode
                    println("  -> result ${if (code == Activity.RESULT_OK) "OK" else code.toString()} to ${asker.javaClass.simpleName}")
                    shadowOf(asker).receiveResult(intent, code, shadowOf(activity).resultIntent)
                    activity = asker
                }
            }
            val from = activity
            val started = waitFor { shadowOf(from).nextStartedActivityForResult }
            intent = started?.intent
            asker = if (started != null && started.requestCode >= 0) from else null
        }
        assertTrue("the start reaches the home tab with the backend's slots: $shown", shown.any { it in slotTitles })
    }

    private val slotTitles = listOf("Playlists for today", "Albums we love")

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * The launch reads the backend on background threads, so the next screen or content comes a little later; the
 * device's clock runs on while the test waits (Robolectric's stands still), so delayed main-thread work comes due.
 */
fun <T> waitFor(seconds: Int = 15, probe: () -> T?): T? {
    val until = System.currentTimeMillis() + seconds * 1000L
    var value = probe()
    while (value == null && System.currentTimeMillis() < until) {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        value = probe()
    }
    return value
}

fun clickables(view: View): List<View> = when {
    !view.isShown -> emptyList()
    view.hasOnClickListeners() && view !is CompoundButton -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
    else -> emptyList()
}
