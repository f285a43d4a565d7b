package app.ui2

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The linked store account's unlink, and the Menu tab's unread marks of the information. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class AccountAndInfoScreensTest {
    /**
     * The member unlinks the store account on its screen, opened from the order list with its orders: the order list
     * shows again, unlinked, and its Link button opens the account link screen.
     */
    @Test
    fun unlinkingTheStoreAccountGoesBackToTheOrderListUnlinked() = withMainActivity { backend, activity ->
        runBlocking(Dispatchers.IO) { backend.component.accountAssociationUseCaseProvider.get().towerConnectLogin("store-member", "store-pass") }
        runWorkInTheAppsProcess(backend)
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_purchase_history))
        showsDrawn(activity, activity.getString(R.string.order_matching_album_count, "3", "3"))
        // The toolbar reads the list's title while its orders are listed.
        assertShows(activity, activity.getString(R.string.order_title))
        // The order list's toolbar right icon (its top row's last clickable) opens the linked account's screen.
        val clickable = nodes(activity).filter { SemanticsActions.OnClick in it.config }
        tap(clickable.filter { it.boundsInWindow.top == clickable.minOf { n -> n.boundsInWindow.top } }.maxBy { it.boundsInWindow.left })
        assertShows(activity, "store-member@example.com")
        // The linked account's screen is titled as the store account, not as the link.
        assertShows(activity, activity.getString(R.string.dialog_title_tower_connect))
        assertFalse(activity.getString(R.string.account_association_title) in texts(activity.window.decorView))
        composeClick(activity, activity.getString(R.string.dialog_title_logout_tower_connect))
        until { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        tap((ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        until { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is OrderListFragment }
        showsDrawn(activity, activity.getString(R.string.order_empty_title))
        assertFalse(activity.getString(R.string.order_matching_album_count, "3", "3") in texts(activity.window.decorView))
        composeClick(activity, activity.getString(R.string.order_empty_button))
        assertShows(activity, activity.getString(R.string.account_association_description))
    }

    /**
     * A notice and a maintenance published while the app runs come unread with the home's pull; the bottom bar's badge,
     * the Menu tab's Information row and its Service news and Maintenance rows lose their unread marks once each is read.
     */
    @Test
    fun readInformationClearsTheMenuTabsDots() = withMainActivity { backend, activity ->
        val fm = activity.supportFragmentManager
        // The member first closes the launch's news popup by the Back key.
        closeNewsPopup(activity)
        assertShows(activity, "Ranking")
        backend.server.publishNotice("notices", 13, System.currentTimeMillis(), "Late opening", "Open until 22:00 on Fridays.")
        backend.server.publishNotice("maintenanceNotices", 23, System.currentTimeMillis(), "Database update", "A short stop at 04:00.")
        pullHome(activity)
        // The bottom bar's Menu badge shows while they are unread, and goes once both are read.
        val badge = { activity.binding.bottomNav.getBadge(R.id.navigation_menu)?.isVisible == true }
        until { badge() }
        tapId(activity, R.id.navigation_menu)
        val information = activity.getString(R.string.other_information)
        val service = activity.getString(R.string.information_service)
        val maintenance = activity.getString(R.string.information_maintenance)
        until { dot(activity, information) == true }
        tapText(activity, information)
        until { dot(activity, service) == true && dot(activity, maintenance) == true }
        // Each item opened from its list, then the toolbar's back arrow twice to the Information screen (the way back to
        // the list itself: InformationBackScreensTest).
        fun back() {
            Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
            tap(fm.findFragmentById(R.id.fragment_container)!!.requireView().findViewById<View>(R.id.button_left)!!)
            ShadowLooper.idleMainLooper()
        }
        fun read(row: String, title: String, text: String) {
            tapText(activity, row)
            tapText(activity, title)
            assertShows(activity, text)
            back()
            back()
            until { fm.findFragmentById(R.id.fragment_container) is OtherInformationFragment }
        }
        read(service, "Late opening", "Open until 22:00 on Fridays.")
        read(maintenance, "Database update", "A short stop at 04:00.")
        until { dot(activity, service) == false && dot(activity, maintenance) == false && !badge() }
        back()
        until { fm.findFragmentById(R.id.fragment_container) is OtherMenuFragment }
        until { dot(activity, information) == false }
    }

    /** Whether the menu row that reads [title] shows its unread dot; null while no such row shows. */
    private fun dot(activity: MainActivity, title: String): Boolean? =
        (findText(activity.window.decorView, title)?.parent as? View)?.findViewById<View>(R.id.item_list_menu_information_v2)?.isShown
}
