/*
 * Declares widget operations keyed by GlanceId. Suspend setters push titles, names and image URL
 * lists into one widget, and suspend loaders and refreshers act on one widget. Bulk suspend calls
 * each return a List<GlanceId>, while the non-suspending members clear caches, set the size,
 * report the count and ids, and signal that widgets were updated.
 */
package app.repository

import androidx.glance.GlanceId
import jp.alvono.recmusic.model.ItemMusic

interface WidgetUpdater {
    /**
     * Both the URL list and the music-name list allow null entries, so implementations must accept
     * gaps in either list.
     */
    suspend fun settingFavoriteWidgetData(
        glanceId: GlanceId,
        productName: String,
        urls: List<String?>,
        musicNames: List<String?>
    )

    suspend fun settingTopWidgetData(
        glanceId: GlanceId,
        favoriteList: List<String?>,
        topMusicTitle: String,
        topArtistName: String
    )

    suspend fun settingPlaylistWidgetData(
        glanceId: GlanceId,
        urls: List<String?>,
        currentMusicTitle: String,
        artistName: String
    )

    suspend fun updateWidgetState(
        appWidgetId: GlanceId,
        imageRotateKey: Int
    )

    suspend fun loadFavoriteWidgetData(glanceId: GlanceId)

    suspend fun loadPlaylistWidget(glanceId: GlanceId)

    suspend fun updateWidgetTrack(
        glanceId: GlanceId,
        artworkUri: Long
    )

    suspend fun updateAllWidgets(): List<GlanceId>

    suspend fun loadAllWidgets(): List<GlanceId>

    suspend fun refreshFavoriteWidget(glanceId: GlanceId)

    suspend fun refreshAllWidgets(): List<GlanceId>

    fun clearWidgetCache()

    fun setWidgetSize(size: Int)

    val widgetCount: Int

    val widgetIds: ArrayList<ItemMusic.Cloud>

    fun resetWidgets()

    fun clearWidgets()

    fun onWidgetsUpdated()
}
