package app.ui2

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.common.widget.MyPlaylistWidgetReceiver
import jp.alvono.recmusic.common.widget.PlayHistoryWidgetReceiver
import jp.alvono.recmusic.common.widget.WidgetReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The my-playlist widget, updated by its receiver, shows the member's playlist; its item's tap opens the playlist. */
@RunWith(RobolectricTestRunner::class)
class WidgetScreensTest {
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun myPlaylistWidgetItemOpensThePlaylist() = withMainActivityOpenedBy({ backend ->
        val app = backend.context as ReleaseApplication
        val widgets = installWidgetHost(app)
        runBlocking(Dispatchers.IO) {
            backend.component.myPlaylistRepositoryProvider.get()
                .createMyPlaylist("Harbor mornings", "", backend.server.baseUrl() + "image/jacket/201.png", false, emptyList())
        }
        // The launcher places the first my-playlist widget and the system sends its receiver ACTION_APPWIDGET_ENABLED: the
        // receiver's update stores the member's playlist and starts Glance's session, which draws it. (The update broadcast
        // starts Glance's own session at once too; no redraw of a running session reached the host in these runs, so
        // its first view would stay.) The host draws each update's views anew.
        val receiver = ComponentName(app, MyPlaylistWidgetReceiver::class.java)
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        widgets.bindAppWidgetId(7, receiver)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(receiver))
        val drawn = { widgets.getViewFor(7)?.let(::views).orEmpty().filterIsInstance<TextView>() }
        val item = { drawn().firstOrNull { it.text.toString() == "Harbor mornings" } }
        repeat(400) { if (item() == null) { Thread.sleep(25); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) } }
        assertTrue(drawn().map { it.text }.toString(), item() != null)
        // The member taps the item: the system starts what the drawn view's pending intent holds.
        generateSequence<View>(item()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(app).nextStartedActivity
    }) { _, activity ->
        assertShows(activity, "Harbor mornings")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MyPlaylistDetailFragment)
    }
}

/**
 * The WorkManager the application configures (Glance runs its widget sessions there), on a fresh database; the system
 * lists the manifest's three widget providers from the install on (Robolectric only those a test adds). Returns the
 * widget manager's shadow.
 */
fun installWidgetHost(app: ReleaseApplication): ShadowAppWidgetManager {
    app.applicationInfo.processName = app.packageName
    val configuration = app.workManagerConfiguration
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    val widgets = shadowOf(AppWidgetManager.getInstance(app))
    listOf(WidgetReceiver::class.java, MyPlaylistWidgetReceiver::class.java, PlayHistoryWidgetReceiver::class.java)
        .forEach { widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, it) }) }
    return widgets
}
