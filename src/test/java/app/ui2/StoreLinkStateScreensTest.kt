package app.ui2

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The purchase history shows the store account's state right after its link and its unlink. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StoreLinkStateScreensTest {
    @Test
    fun orderListFollowsTheLinkAndTheUnlink() = withMainActivity { backend, activity ->
        // Stands in for the system's job scheduler, which Robolectric doesn't run (as in OrderListScreensTest): the
        // application's WorkManager configuration, in the app's own process so that WorkManager runs the order sync.
        val app = backend.context as ReleaseApplication
        app.applicationInfo.processName = app.packageName
        val configuration = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_purchase_history))
        showsDrawn(activity, activity.getString(R.string.order_empty_title))
        composeClick(activity, activity.getString(R.string.order_empty_button))
        assertShows(activity, activity.getString(R.string.account_association_description))
        typeInto(activity, 0, "store-member")
        typeInto(activity, 1, "store-pass")
        composeClick(activity, activity.getString(R.string.order_empty_button), last = true)
        closeDialogsUntil(activity.getString(R.string.dialog_message_succeeded_tower_connect))
        // Back on the order list, it shows the linked account's orders with no second tap on its Link button.
        showsDrawn(activity, activity.getString(R.string.order_matching_album_count, "3", "3"))
        // The toolbar's linked-account icon (its top row's last clickable) opens the linked account's screen: unlink.
        val clickable = nodes(activity).filter { SemanticsActions.OnClick in it.config }
        tap(clickable.filter { it.boundsInWindow.top == clickable.minOf { n -> n.boundsInWindow.top } }.maxBy { it.boundsInWindow.left })
        assertShows(activity, "store-member@example.com")
        composeClick(activity, activity.getString(R.string.dialog_title_logout_tower_connect))
        until { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        tap((ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        until { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is OrderListFragment }
        // The list is unlinked again: no orders, and its Link button opens the account link screen.
        showsDrawn(activity, activity.getString(R.string.order_empty_title))
        assertTrue(activity.getString(R.string.order_matching_album_count, "3", "3") !in texts(activity.window.decorView))
        composeClick(activity, activity.getString(R.string.order_empty_button))
        assertShows(activity, activity.getString(R.string.account_association_description))
    }

    /** Closes the shown dialogs by their positive button, as a user does, until the one reading [text] is closed. */
    private fun closeDialogsUntil(text: String) {
        var closed = false
        until {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { dialog ->
                closed = closed || text in texts(dialog.window!!.decorView)
                tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            }
            closed
        }
    }
}
