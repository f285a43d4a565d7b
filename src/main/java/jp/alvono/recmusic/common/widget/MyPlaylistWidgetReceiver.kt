/*
 * Glance widget receiver for the playlist widget that refreshes its data in the background. When
 * the first widget is enabled, it asks the widget use case to update the playlist. Both that job
 * and the per-broadcast update run on an IO scope owned by the receiver.
 */
package jp.alvono.recmusic.common.widget

import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import app.widget.InjectedMyPlaylistWidgetReceiver
import app.widget.MyPlaylistUpdateCoroutine
import app.widget.PlaylistWidget
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.usecase.WidgetUseCase

class MyPlaylistWidgetReceiver : InjectedMyPlaylistWidgetReceiver() {

    /**
     * A new widget instance is created on each access.
     */
    override val glanceAppWidget: GlanceAppWidget
        get() = PlaylistWidget()

    /**
     * SupervisorJob lets one failed update fail alone without cancelling the other jobs in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Inject
    lateinit var widgetUseCase: WidgetUseCase

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // A null context skips the update; otherwise the context itself is not passed on.
        context?.let {
            scope.launch {
                widgetUseCase.updateMyPlaylist()
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Every broadcast, including ones the superclass already handled, triggers a full playlist
        // widget update, in the current light or dark mode.
        scope.launch {
            MyPlaylistUpdateCoroutine(context, this@MyPlaylistWidgetReceiver)()
        }
    }

}
