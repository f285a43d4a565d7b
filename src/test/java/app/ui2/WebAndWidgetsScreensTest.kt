package app.ui2

import android.appwidget.AppWidgetManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.settings.AppPreferences
import app.usecase.Backend
import app.usecase.OrderListUseCase
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.common.widget.MyPlaylistWidgetReceiver
import jp.alvono.recmusic.common.widget.PlayHistoryWidgetReceiver
import jp.alvono.recmusic.common.widget.WidgetReceiver
import jp.alvono.recmusic.service.PlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * A web page's image download (its downloading dialog, closed by the download's end or by Cancel; the end's toast
 * shows once, not again when the screen is made anew), the order list
 * opened while the order sync runs, and a widget receiver's update in the device's dark mode.
 */
@RunWith(RobolectricTestRunner::class)
class WebAndWidgetsScreensTest {
    @Test
    fun aWebPagesImageDownloadShowsTheDownloadingDialogWhoseCancelClosesItAndItsEndToastShowsOnce() = withMainActivity { backend, activity ->
        val store = Robolectric.setupContentProvider(DownloadsStore::class.java, MediaStore.AUTHORITY)
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "FAQ")
        val web = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebFragment).binding.webView
        // Stands in for the page's load and the tap on its image's download link, which Robolectric's web view doesn't
        // do: the web view hands the download to its listener.
        fun download() {
            shadowOf(web).downloadListener.onDownloadStart(backend.server.baseUrl() + "image/jacket/201.png", "", "", "image/png", 0)
            ShadowLooper.idleMainLooper()
            tap((ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            ShadowLooper.idleMainLooper()
        }
        // Downloaded to its end: the image is stored, the dialog closes by itself and the toast says it is saved.
        download()
        until { activity.supportFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG) == null && ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toast_message_webview_saved) }
        assertTrue(store.saved.single().length() > 0)
        // A download the storage holds up shows the downloading dialog until the member's Cancel.
        store.hold = CountDownLatch(1)
        try {
            download()
            val loading = activity.supportFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG) as LoadingDialogFragment
            val window = loading.requireDialog().window!!.decorView
            assertShows(activity, activity.getString(R.string.dialog_message_downloading), window)
            tapText(window, activity.getString(R.string.dialog_button_cancel))
            until { activity.supportFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG) == null }
        } finally {
            store.hold!!.countDown()
        }
        // The device turns to dark mode: MainActivity takes the change (uiMode in its configChanges) and makes itself
        // anew; Robolectric tells no activity of it, so the test hands the new configuration on as the system does.
        // The first end is not told again.
        val model = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebFragment).webViewModel
        val toasts = ShadowToast.shownToastCount()
        assertTrue(activity.packageManager.getActivityInfo(activity.componentName, 0).configChanges and ActivityInfo.CONFIG_UI_MODE != 0)
        RuntimeEnvironment.setQualifiers("+night")
        activity.onConfigurationChanged(RuntimeEnvironment.getApplication().resources.configuration)
        // The old screen is gone and the web screen is made anew (it observes the download's end again).
        until { activity.isDestroyed && model.urlEvent.hasObservers() }
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    /** Stands in for the system's media store, which Robolectric doesn't have: a download's row is a file; [hold] holds up its row. */
    class DownloadsStore : ContentProvider() {
        val saved = mutableListOf<File>()
        @Volatile var hold: CountDownLatch? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            hold?.await()
            saved += File.createTempFile("download", values!!.getAsString(MediaStore.Downloads.DISPLAY_NAME))
            return ContentUris.withAppendedId(uri, saved.size.toLong())
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(saved[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1
    }

    @Test
    // A screen tall enough for the orders' rows under the list's header.
    @Config(qualifiers = "w360dp-h1000dp")
    fun theOrderListOpenedWhileTheSyncRunsShowsTheOrdersOnceItEnds() = withMainActivity { backend, activity ->
        // The member's store account is linked (its own screens are OrderListScreensTest's).
        runBlocking(Dispatchers.IO) { backend.component.accountAssociationUseCaseProvider.get().towerConnectLogin("store-member", "store-pass") }
        // The application's WorkManager configuration on a fresh database; no scheduler starts enqueued work: the test
        // stands in for the system's job scheduler below, which starts the sync only after the list has been reopened.
        val app = backend.context as ReleaseApplication
        app.applicationInfo.processName = app.packageName
        val configuration = app.workManagerConfiguration
        val executor = WorkManagerTaskExecutor(configuration.taskExecutor)
        val database = WorkDatabase.create(app, configuration.taskExecutor, true)
        val schedulers = emptyList<Scheduler>()
        val work = WorkManagerImpl(app, configuration, executor, database, schedulers, Processor(app, configuration, executor, database, schedulers))
        WorkManagerImpl.setDelegate(work)
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.library_purchase_history))
        // The linked member's empty list starts the sync.
        until { work.getWorkInfosForUniqueWork(OrderListUseCase.ORDER_HISTORY_WORK).get().isNotEmpty() }
        pressBackKey(activity)
        tapText(activity, activity.getString(R.string.library_purchase_history))
        assertShows(activity, activity.getString(R.string.order_loading_title))
        val sync = work.getWorkInfosForUniqueWork(OrderListUseCase.ORDER_HISTORY_WORK).get().single()
        work.startWork(StartStopToken(WorkGenerationalId(sync.id.toString(), sync.generation)))
        showsDrawn(activity, "Engines Idle")
    }

    @Test
    @Config(qualifiers = "night")
    fun thePlayHistoryWidgetsUpdateStoresTheDarkMode() = Backend().use { backend ->
        // A signed-in member whose app is not open (an open main screen stores the mode itself), the device in dark mode.
        backend.loginMember()
        val app = backend.context as ReleaseApplication
        // The system runs the player service the app's media browser binds to, as StartTest stands in for it.
        val service = Robolectric.buildService(PlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), object : Binder() {
            override fun queryLocalInterface(descriptor: String) =
                service.get().onBind(Intent("android.media.browse.MediaBrowserService"))!!.queryLocalInterface(descriptor)
        })
        service.create()
        val widgets = installWidgetHost(app)
        // Robolectric registers the manifest's receivers as if at run time, so an explicit broadcast would reach all three
        // widget receivers; the system hands it to its component alone.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filter { it is WidgetReceiver || it is MyPlaylistWidgetReceiver }.forEach { app.unregisterReceiver(it) }
        // The launcher places a play-history widget and the system sends its receiver the widget's update.
        val receiver = ComponentName(app, PlayHistoryWidgetReceiver::class.java)
        widgets.bindAppWidgetId(9, receiver)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(9)))
        // The update stores the device's dark mode for the widgets before it loads the history.
        until { AppPreferences.factory.getInstance(app).systemUiNightMode == Configuration.UI_MODE_NIGHT_YES }
    }
}
