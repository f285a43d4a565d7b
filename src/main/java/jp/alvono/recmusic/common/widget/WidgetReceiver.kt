/*
 * Glance widget receiver for the favorites widget that picks one of two refresh paths per
 * broadcast. Enabling a widget, or a broadcast carrying the logged-in extra, reloads the widget
 * from favorite data. Any other broadcast reads the current night mode from the configuration,
 * then asks the widget use case to redraw the favorites. All work runs on an IO scope owned by the
 * receiver.
 */
package jp.alvono.recmusic.common.widget

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.glance.appwidget.GlanceAppWidget
import app.widget.FavoritesWidget
import app.widget.InjectedWidgetReceiver
import app.widget.updateDataWithFavoriteData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.usecase.FavoriteUseCase
import app.usecase.WidgetUseCase

class WidgetReceiver : InjectedWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget
        get() = FavoritesWidget()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Inject
    lateinit var widgetUseCase: WidgetUseCase

    @Inject
    lateinit var widgetRepository: FavoriteUseCase

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Without a context the reload is skipped.
        context?.let {
            scope.launch {
                updateDataWithFavoriteData(it)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // A missing extra counts as false, so ordinary broadcasts take the redraw branch.
        if (intent.getBooleanExtra("is_logged_in_favorite_widget", false)) {
            scope.launch {
                updateDataWithFavoriteData(context)
            }
        } else {
            scope.launch {
                updateWidget(context)
            }
        }
    }

    // Redraws the widgets for the current day/night mode.
    private suspend fun updateWidget(context: Context) {
        // The mask keeps only the night bits of uiMode, giving UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO
        // or UI_MODE_NIGHT_UNDEFINED.
        val currentNightMode = (context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK)
        // Night mode is handed over before the favorites update is requested.
        widgetUseCase.updateUiNightMode(currentNightMode)
        widgetUseCase.updateFavorite()
    }
}
