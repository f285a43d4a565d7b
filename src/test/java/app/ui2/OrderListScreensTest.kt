package app.ui2

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.usecase.OrderListUseCase
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The purchase history: a member links the store account from the library tab, and the order sync stores their orders. */
@RunWith(RobolectricTestRunner::class)
class OrderListScreensTest {
    @Test
    fun linkedMemberSyncsTheirPurchases() = withMainActivity { backend, activity ->
        signedIn(backend)
        // Stands in for the system's job scheduler, which Robolectric doesn't run: the application's WorkManager
        // configuration (its worker factory) on a fresh database, in the app's own process so that WorkManager runs
        // the enqueued work itself.
        val app = backend.context as ReleaseApplication
        app.applicationInfo.processName = app.packageName
        val configuration = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_purchase_history))
        assertShows(activity, activity.getString(R.string.order_empty_title))
        composeClick(activity, activity.getString(R.string.order_empty_button))
        assertShows(activity, activity.getString(R.string.account_association_description))
        typeInto(activity, 0, "store-member")
        typeInto(activity, 1, "store-pass")
        composeClick(activity, activity.getString(R.string.order_empty_button), last = true)
        // The dialogs in the queue (the storage notice, then the link's) are closed as a user closes them.
        repeat(3) {
            Thread.sleep(1000)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        }
        // Back on the order list, now linked: the link button starts the order sync.
        assertShows(activity, activity.getString(R.string.order_empty_title))
        composeClick(activity, activity.getString(R.string.order_empty_button))
        assertShows(activity, activity.getString(R.string.order_loading_title))
        val work = WorkManager.getInstance(app)
        idleUntil { work.getWorkInfosForUniqueWork(OrderListUseCase.ORDER_HISTORY_WORK).get().single().state == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork(OrderListUseCase.ORDER_HISTORY_WORK).get().single().state)
        assertEquals(3, runBlocking(Dispatchers.IO) { backend.component.orderListUseCaseProvider.get().repository.getOrderSize() })
    }
}
