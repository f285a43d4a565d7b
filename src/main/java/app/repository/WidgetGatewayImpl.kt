/*
 * Connects app data to Glance home-screen widgets in three ways. It writes a widget's preference
 * state through updateAppWidgetState with action objects, redraws a widget by calling update on a
 * widget class, and broadcasts ACTION_APPWIDGET_UPDATE to a receiver class. Each getGlanceIds
 * method lists the placed instances of one widget class, and callers can pass those ids to the
 * state and redraw methods. A state write should come before the matching update call, since
 * Glance renders from the stored state. setWidgetSize and widgetCount both use
 * settings.systemUiNightMode.
 */
package app.repository

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import app.album.MusicDao
import app.settings.AppPreferences
import app.widget.FavoritesWidget
import app.widget.PlayHistoryWidget
import app.widget.PlaylistWidget
import jp.alvono.recmusic.common.widget.MyPlaylistWidgetReceiver
import jp.alvono.recmusic.common.widget.PlayHistoryWidgetReceiver
import jp.alvono.recmusic.common.widget.WidgetReceiver
import jp.alvono.recmusic.model.ItemMusic

class WidgetGatewayImpl(private val musicDao: MusicDao, private val context: Context, private val settings: AppPreferences) : WidgetUpdater {

    /**
     * One entry per favorite, in favorite order, paired with the downloaded row of the same
     * trackId or with null when there is none; the lookup is linear, so cost grows with favorites
     * times downloads.
     */
    override val widgetIds: ArrayList<ItemMusic.Cloud> get() {
        val downloadItems = musicDao.getDownloaded()
        val favoriteItems = musicDao.getFavorites()
        return ArrayList(favoriteItems.map { fav ->
            val entry = downloadItems.find { fav.trackId == it.trackId }
            ItemMusic.Cloud.convertRoomEntityToItemMusic(fav, entry)
        })
    }

    override suspend fun loadFavoriteWidgetData(glanceId: GlanceId) {
        // Redraws a PlayHistoryWidget instance.
        PlayHistoryWidget().update(context, glanceId)
    }

    override suspend fun updateWidgetState(glanceId: GlanceId, themeMode: Int) {
        updateAppWidgetState(context, glanceId) {
        UiNightModeSettingsAction(themeMode)(it)
        }
    }

    override fun clearWidgetCache() {
        // An explicit intent, so only MyPlaylistWidgetReceiver gets the update action.
        val intent = Intent(context, MyPlaylistWidgetReceiver::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        context.sendBroadcast(intent)
    }
    override suspend fun refreshFavoriteWidget(glanceId: GlanceId) {
        FavoritesWidget().update(context, glanceId)
    }

    override fun setWidgetSize(widgetSize: Int) {
        settings.systemUiNightMode = widgetSize
    }

    /**
     * Writes the keys the my-playlist widget reads (SettingMyPlaylistWidgetDataAction): the image
     * paths and each playlist's link, comma-joined, as the widget splits them.
     */
    override suspend fun settingFavoriteWidgetData(glanceId: GlanceId, productName: String, urls: List<String?>, musicNames: List<String?>) {
        updateAppWidgetState(context, glanceId) {
        // Nulls become empty strings instead of being dropped, so urls and musicNames keep
        // matching positions.
        SettingMyPlaylistWidgetDataAction(urls.map { it.orEmpty() }, productName, musicNames.map { it.orEmpty() })(it)
        }
    }

    override suspend fun updateAllWidgets(): List<GlanceId> {
        // Ids of placed PlayHistoryWidget instances only; nothing is redrawn.
        return GlanceAppWidgetManager(context).getGlanceIds(PlayHistoryWidget::class.java)
    }

    override fun resetWidgets() {
        val intent = Intent(context, WidgetReceiver::class.java).apply {
            // Same broadcast as clearWidgets, differing only in this flag being false.
            putExtra("is_logged_in_favorite_widget", false)
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        context.sendBroadcast(intent)
    }

    override fun onWidgetsUpdated() {
        val intent = Intent(context, PlayHistoryWidgetReceiver::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        context.sendBroadcast(intent)
    }

    override suspend fun loadPlaylistWidget(glanceId: GlanceId) {
        PlaylistWidget().update(context, glanceId)
    }

    override suspend fun updateWidgetTrack(glanceId: GlanceId, itemId: Long) {
        updateAppWidgetState(context, glanceId) {
        UserStatusPreferenceWriter(itemId)(it)
        }
    }

    override suspend fun loadAllWidgets(): List<GlanceId> {
        // Ids of placed PlaylistWidget instances only.
        return GlanceAppWidgetManager(context).getGlanceIds(PlaylistWidget::class.java)
    }

    override suspend fun settingTopWidgetData(glanceId: GlanceId, urls: List<String?>, productName: String, artistName: String) {
        updateAppWidgetState(context, glanceId) {
        // Inside map, it is each list element, shadowing the outer it, which is the widget's
        // preferences receiving the extension call.
        it.settingFavoriteWidgetDataContinuation(urls.map { it.orEmpty() }, productName, artistName)
        }
    }

    /**
     * Writes the keys the play-history widget reads (WidgetHistorySettingsAction: the image paths
     * comma-joined and the widget's link).
     */
    override suspend fun settingPlaylistWidgetData(glanceId: GlanceId, urls: List<String?>, productName: String, artistName: String) {
        updateAppWidgetState(context, glanceId) {
        WidgetHistorySettingsAction(urls.map { it.orEmpty() }, productName, artistName)(it)
        }
    }

    override suspend fun refreshAllWidgets(): List<GlanceId> {
        // Ids of placed FavoritesWidget instances only.
        return GlanceAppWidgetManager(context).getGlanceIds(FavoritesWidget::class.java)
    }

    override val widgetCount: Int get() {
        // Returns -1 when nothing was stored; otherwise the value setWidgetSize last wrote.
        return settings.systemUiNightMode ?: -1
    }

    override fun clearWidgets() {
        val intent = Intent(context, WidgetReceiver::class.java).apply {
            putExtra("is_logged_in_favorite_widget", true)
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        context.sendBroadcast(intent)
    }
}
