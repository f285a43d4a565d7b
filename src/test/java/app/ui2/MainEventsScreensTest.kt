package app.ui2

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.InStorePlayActivity
import jp.alvono.recmusic.ui.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** What the main screen's dialogs, the linked account, the information lists and the in-store check raise, to its end. */
@RunWith(RobolectricTestRunner::class)
class MainEventsScreensTest {
    /** A widget's link to a my-playlist deleted since: the stand-in's -230 shows the missing my-playlist's dialog, whose OK closes it. */
    @Test
    fun aMainDialogsOkDoesItsAction() = withMainActivityOpenedBy({ Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://my-playlist-detail?id=999999")) }) { _, activity ->
        until { shownDialog() != null }
        val dialog = shownDialog()!!
        assertEquals(activity.getString(R.string.dialog_message_none_my_playlist), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        until { !dialog.isShowing }
    }

    /** The member linked the store account earlier; the order list's linked-account mark shows the account's mail address. */
    @Test
    fun theLinkedAccountShowsItsMailAddress() = withMainActivity { backend, activity ->
        runBlocking(Dispatchers.IO) { backend.component.accountAssociationUseCaseProvider.get().towerConnectLogin("store-member", "store-pass") }
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_purchase_history))
        // Linked, the order list syncs the purchases at once; the toolbar's right icon (its top row's last clickable) shows.
        showsDrawn(activity, activity.getString(R.string.order_loading_title))
        val clickable = nodes(activity).filter { SemanticsActions.OnClick in it.config }
        tap(clickable.filter { it.boundsInWindow.top == clickable.minOf { n -> n.boundsInWindow.top } }.maxBy { it.boundsInWindow.left })
        assertShows(activity, "store-member@example.com")
    }

    /** A notice and a maintenance published while the app runs come unread with the home's pull; opened, they are read. */
    @Test
    fun openedInformationIsRead() = withMainActivity { backend, activity ->
        assertShows(activity, "Ranking")
        backend.server.publishNotice("notices", 12, System.currentTimeMillis(), "Holiday hours", "Open until 18:00 on the 31st.")
        backend.server.publishNotice("maintenanceNotices", 22, System.currentTimeMillis(), "Server update", "A short stop at 03:00.")
        pullHome(activity)
        val badge = { activity.binding.bottomNav.getBadge(R.id.navigation_menu)?.isVisible == true }
        until { badge() }
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Information")
        tapText(activity, "Service news")
        tapText(activity, "Holiday hours")
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Information")
        tapText(activity, "Maintenance")
        tapText(activity, "Server update")
        until { !badge() }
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
