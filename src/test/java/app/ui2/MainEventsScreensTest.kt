package app.ui2

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.InStorePlayActivity
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** What the main screen's dialogs and the in-store check raise, to its end. */
@RunWith(RobolectricTestRunner::class)
class MainEventsScreensTest {
    /**
     * A widget's link to a my-playlist deleted since: the stand-in's -230 shows the missing my-playlist's dialog over the
     * playlist's screen; its OK closes that screen with it, back to the home tab.
     */
    @Test
    fun aDeletedMyPlaylistsLinkSaysSoAndItsOkGoesBackHome() = withMainActivityOpenedBy({ Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://my-playlist-detail?id=999999")) }) { _, activity ->
        until { shownDialog() != null }
        val dialog = shownDialog()!!
        assertEquals(activity.getString(R.string.dialog_message_none_my_playlist), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val fm = activity.supportFragmentManager
        assertTrue(fm.findFragmentById(R.id.fragment_container) is MyPlaylistDetailFragment)
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        until { fm.findFragmentById(R.id.fragment_container) is HomeFragment && fm.findFragmentByTag(MyPlaylistDetailFragment.TAG) == null }
    }

    /** The in-store check asks for the location: a refusal says why; a grant goes on with the check. */
    @Test
    fun inStoreLocationAnswer() = withShopVisitor("02:00:00:00:00:01") { backend, main ->
        val app = backend.context
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ShadowLooper.idleMainLooper()
        val started = shadowOf(main).nextStartedActivityForResult
        val store = Robolectric.buildActivity(InStorePlayActivity::class.java, started.intent).setup().get()
        reportWifi(app, main.getSystemService(WifiManager::class.java).connectionInfo)
        tapText(main, "Start", store.window.decorView)
        tapText(main, "Allow permission", store.window.decorView)
        // The system asks the user; the test answers for the system, which Robolectric doesn't.
        assertEquals(101, shadowOf(store).lastRequestedPermission.requestCode)
        store.onRequestPermissionsResult(101, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        val denied = shownDialog()!!
        assertEquals(store.getString(R.string.dialog_message_permission_location_denied), denied.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tap(denied.getButton(DialogInterface.BUTTON_NEGATIVE))
        tapText(main, "Allow permission", store.window.decorView)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        store.onRequestPermissionsResult(101, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        assertTrue(store.isFinishing)
    }

    private fun shownDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
}
