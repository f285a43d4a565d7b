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
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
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
    // A screen tall enough for the three orders' rows under the list's header.
    @Config(qualifiers = "w360dp-h1000dp")
    fun linkedMemberSyncsTheirPurchases() = withMainActivity { backend, activity ->
        // One of the three purchased albums is among the member's favourites (the not-favourite filter drops it).
        runBlocking(Dispatchers.IO) { backend.component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteAlbum(201) }
        val app = runWorkInTheAppsProcess(backend)
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_purchase_history))
        showsDrawn(activity, activity.getString(R.string.order_empty_title))
        composeClick(activity, activity.getString(R.string.order_empty_button))
        assertShows(activity, activity.getString(R.string.account_association_description))
        typeInto(activity, 0, "store-member")
        typeInto(activity, 1, "store-pass")
        composeClick(activity, activity.getString(R.string.order_empty_button), last = true)
        // The dialogs in the queue (the storage notice, then the link's) are closed as a user closes them.
        val dialogTexts = mutableListOf<String>()
        repeat(3) {
            Thread.sleep(1000)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.also { dialogTexts += texts(it.window!!.decorView) }
                ?.getButton(DialogInterface.BUTTON_POSITIVE)?.let { tap(it) }
        }
        // The link's own dialog (type 902), not another's text.
        assertTrue("$dialogTexts", activity.getString(R.string.dialog_message_succeeded_tower_connect) in dialogTexts)
        // Back on the order list, now linked: the order sync starts by itself.
        val work = WorkManager.getInstance(app)
        idleUntil { work.getWorkInfosForUniqueWork(OrderListUseCase.ORDER_HISTORY_WORK).get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork(OrderListUseCase.ORDER_HISTORY_WORK).get().single().state)
        assertEquals(3, runBlocking(Dispatchers.IO) { backend.component.orderListUseCaseProvider.get().repository.getOrderSize() })
        // The list shows the three orders (the stored sort: oldest purchase first; the stored streaming filter on).
        showsDrawn(activity, activity.getString(R.string.order_matching_album_count, "3", "3"))
        val shown = texts(activity.window.decorView)
        val titles = listOf("Engines Idle", "Morning Tide", "City Lights at Night")
        assertEquals(titles, shown.filter { it in titles }.distinct())
        // The filter button (the icon after the search field) opens the sort and filter sheet; its "Not in favourites"
        // switch drops the favourite album.
        val all = nodes(activity)
        val search = all.indexOfFirst { SemanticsActions.SetText in it.config }
        tap(all.drop(search + 1).first { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config })
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) as DialogFragment
        val notFavourite = activity.getString(R.string.ctx_sort_filter_not_favorite)
        assertTrue(notFavourite in texts(sheet.dialog!!.window!!.decorView))
        tap(composeRoots(sheet.dialog!!.window!!.decorView).map { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .single { row -> row.any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == notFavourite } } }
            .single { SemanticsProperties.ToggleableState in it.config })
        ShadowLooper.idleMainLooper()
        showsDrawn(activity, activity.getString(R.string.order_matching_album_count, "2", "3"))
        assertFalse("Morning Tide" in texts(activity.window.decorView))
        assertTrue("City Lights at Night" in texts(activity.window.decorView))
        // The search word filters the list: "Engines" leaves one album.
        typeInto(activity, 0, "Engines")
        showsDrawn(activity, activity.getString(R.string.order_matching_album_count, "1", "3"))
        assertEquals(listOf("Engines Idle"), texts(activity.window.decorView).filter { it in titles }.distinct())
        // The layout icons after the count: the middle one shows two tiles; a tile's play icon plays its album.
        val count = activity.getString(R.string.order_matching_album_count, "1", "3")
        val header = nodes(activity).let { n -> n.drop(n.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == count } } + 1) }
        tap(header.filter { SemanticsActions.OnClick in it.config }[1])
        ShadowLooper.idleMainLooper()
        showsDrawn(activity, "Engines Idle")
        android.provider.Settings.Global.putInt(activity.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
        tap(nodes(activity).single { it.config.getOrNull(SemanticsProperties.TestTag)?.endsWith("play_two_tile_album") == true })
        ShadowLooper.idleMainLooper()
        val orders = activity.supportFragmentManager.findFragmentByTag(OrderListFragment.TAG) as OrderListFragment
        val bridge = SessionBridge(orders.playerViewModel)
        assertTrue("${bridge.state}", bridge.until(clockRuns = true) { bridge.forward(); bridge.playing })
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}

/**
 * Stands in for the system's job scheduler, which Robolectric doesn't run: the application's WorkManager configuration
 * (its worker factory) on a fresh database, in the app's own process so that WorkManager runs the enqueued work itself.
 */
fun runWorkInTheAppsProcess(backend: app.usecase.Backend): ReleaseApplication {
    val app = backend.context as ReleaseApplication
    app.applicationInfo.processName = app.packageName
    val configuration = app.workManagerConfiguration
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    return app
}
