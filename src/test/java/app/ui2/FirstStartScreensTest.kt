package app.ui2

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Binder
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.clickables
import jp.alvono.recmusic.waitFor
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.LaunchActivity
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * A first start where notifications aren't allowed yet asks the system for them and, allowed, reaches the home tab;
 * refused, the rationale dialog asks again, and refused again, the denied dialog says why (Settings / Close);
 * the full-screen video's rotate button turns the screen from the orientation it shows, to portrait and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FirstStartScreensTest {
    @Test
    fun aFirstStartAsksForNotificationsAndAllowedGoesOnToTheHomeTab() = Backend().use {
        val launch = startWithoutTheGrant()
        answer(launch, systemPrompt(launch), allowed = true)
        assertShows(followToHome(launch), "Playlists for today")
    }

    @Test
    fun refusedTheRationaleAsksAgainAndRefusedAgainTheDeniedDialogSaysWhyAndCloseGoesOn() = Backend().use {
        val launch = startWithoutTheGrant()
        answer(launch, systemPrompt(launch), allowed = false)
        tap(shownDialog(launch.getString(R.string.dialog_message_phone_permission_description)).getButton(AlertDialog.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
        answer(launch, systemPrompt(launch), allowed = false)
        val denied = shownDialog(launch.getString(R.string.dialog_message_permission_denied,
            launch.getString(R.string.permission_name_phone), launch.getString(R.string.permission_name_phone_description)))
        assertEquals(launch.getString(R.string.dialog_button_setting), denied.getButton(AlertDialog.BUTTON_POSITIVE).text)
        tap(denied.getButton(AlertDialog.BUTTON_NEGATIVE))
        assertShows(followToHome(launch), "Playlists for today")
    }

    /** A first start: notifications aren't allowed yet, the default from Android 13. */
    private fun startWithoutTheGrant(): LaunchActivity {
        val app = RuntimeEnvironment.getApplication()
        // The system runs the player service the home tab's media browser binds to, as launchUntil stands in for it.
        val service = Robolectric.buildService(PlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), object : Binder() {
            override fun queryLocalInterface(descriptor: String) =
                service.get().onBind(Intent("android.media.browse.MediaBrowserService"))!!.queryLocalInterface(descriptor)
        })
        service.create()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    /** The system's permission prompt opens (not the device settings) for the permission the launch checks. */
    private fun systemPrompt(launch: LaunchActivity): Intent {
        val prompt = waitFor { shadowOf(launch).nextStartedActivityForResult }!!
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.intent.action)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(launch).lastRequestedPermission.requestedPermissions.toList())
        return prompt.intent
    }

    /**
     * The user's answer in the system's permission [prompt]. The test stands in for the system dialog, which Robolectric
     * doesn't show: allowed, the permission is granted; the answer comes back to the activity as the prompt's result.
     */
    private fun answer(launch: LaunchActivity, prompt: Intent, allowed: Boolean) {
        if (allowed) shadowOf(launch.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(launch).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra(NAMES, prompt.getStringArrayExtra(NAMES))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                intArrayOf(if (allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
        ShadowLooper.idleMainLooper()
    }

    private val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"

    /** The shown dialog that reads [message], once it is laid out. */
    private fun shownDialog(message: String): AlertDialog = waitFor {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window!!.decorView.height > 0 && message in texts(it.window!!.decorView) }
    } as AlertDialog

    /**
     * The launch goes on as launchUntil follows it (a screen opened for a result answered by its one button, the result
     * handed back) until the home tab opens.
     */
    private fun followToHome(launch: LaunchActivity): MainActivity {
        var asker: Activity = launch
        while (true) {
            val started = waitFor { shadowOf(asker).nextStartedActivityForResult }!!
            val next = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java), started.intent).setup().get()
            if (next is MainActivity) return next else if (started.requestCode >= 0) {
                tap(clickables(next.window.decorView).single())
                ShadowLooper.idleMainLooper()
                shadowOf(asker).receiveResult(started.intent, shadowOf(next).resultCode, shadowOf(next).resultIntent)
            } else asker = next
        }
    }

    @Test
    fun theVideosRotateButtonTurnsToPortraitAndBackToLandscape() {
        // The device has the accelerometer and the magnetic sensor the player's orientation reads, and auto-rotate on.
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build().also { sensors.addSensor(it) }
        val magnetic = SensorBuilder.newBuilder().setType(Sensor.TYPE_MAGNETIC_FIELD).build().also { sensors.addSensor(it) }
        withMainActivity { _, activity ->
            Settings.System.putInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
            Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
            tapText(activity, "Morning Tide (Music Video)")
            var player: VideoPlayerFragment? = null
            until { player = activity.supportFragmentManager.findFragmentByTag(VideoPlayerFragment.TAG) as VideoPlayerFragment?
                player?.exoPlayerView?.playing?.get() == true && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
            turnScreen(activity, "land")
            // The user holds the phone on its side (gravity along its x axis), so the player hands the rotation to the
            // sensor (SCREEN_ORIENTATION_SENSOR). The readings stand in for the device's sensors, which Robolectric lacks.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(9.8f, 0f, 0f)).build())
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, floatArrayOf(0f, 30f, 0f)).build())
            until { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR }

            val rotate = player!!.exoPlayerView.controlView.findViewById<View>(R.id.button_rotate)
            tap(rotate)
            ShadowLooper.idleMainLooper()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
            turnScreen(activity, "port")
            ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
            tap(rotate)
            ShadowLooper.idleMainLooper()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        }
    }

    /**
     * The system turns the screen to the orientation asked for (Robolectric keeps it still): the configuration changes
     * and, as MainActivity handles orientation changes itself, reaches its onConfigurationChanged.
     */
    private fun turnScreen(activity: MainActivity, orientation: String) {
        RuntimeEnvironment.setQualifiers("+$orientation")
        activity.resources.updateConfiguration(RuntimeEnvironment.getApplication().resources.configuration, activity.resources.displayMetrics)
        activity.onConfigurationChanged(activity.resources.configuration)
        ShadowLooper.idleMainLooper()
    }
}
