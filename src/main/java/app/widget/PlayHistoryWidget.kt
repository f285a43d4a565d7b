/*
 * Renders a Glance widget of recently played tracks from the widget's Preferences state.
 * provideGlance delegates to Content, which parses the play-history list and reads the top track's
 * title and artist, a URL scheme, the user status and a theme flag. A status of 1 selects a layout
 * by the responsive size in effect, passing every layout the same WidgetData, scheme URI and
 * theme.
 */
package app.widget

import android.net.Uri
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.LocalSize
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.SizeMode
import androidx.glance.currentState
import jp.alvono.recmusic.model.Scheme

class PlayHistoryWidget : GlanceAppWidget() {

    /**
     * Glance composes Content once for each of these eight sizes, and LocalSize then equals one of
     * them, so the size branches below can compare with plain equality.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(
            WidgetSize.LANDSCAPE.size,
            WidgetSize.PORTRAIT.size,
            WidgetSize.ROW_3.size,
            WidgetSize.ROW_4.size,
            WidgetSize.ROW_5.size,
            WidgetSize.MULTI_ROW_3.size,
            WidgetSize.MULTI_ROW_4.size,
            WidgetSize.MULTI_ROW_5.size
        )
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { Content() }
    }

    @Composable
    fun Content() {
        val prefs = currentState<Preferences>()
        val data = prefs[stringPreferencesKey("key_preferences_play_history_list")]
        // A stored value such as "x,y," becomes [x, y] once the trailing empty piece is dropped;
        // with no stored value the list is empty.
        val list = data?.split(",")?.dropLastWhile { it.isEmpty() } ?: emptyList()
        val imageList = list.toMutableList()
        val artistName: String = prefs[stringPreferencesKey("key_preferences_top_artist_name")] ?: ""
        val musicTitle: String = prefs[stringPreferencesKey("key_preferences_top_music_title")] ?: ""
        val urlScheme = prefs[stringPreferencesKey("key_url_scheme")]?.let { it + "?wds=" } ?: ""
        val uri = Uri.parse("sampleapp://" + Scheme.HOME.host)

        val userStatus = prefs[longPreferencesKey("key_preferences_user_status")] ?: -100L
        // When the flag is missing the value defaults to true.
        val isDark = prefs[booleanPreferencesKey("key_preferences_is_light_mode")] ?: true

        val widgetData = WidgetData(imageList, musicTitle, artistName)

        // Without a stored status the default of -100 shows the loading view, and statuses -1 and
        // 0 share the non-member view linking to the home URI.
        when (userStatus) {
            -100L -> loadingContent(isDark)
            -1L, 0L ->
                nonMemberContent(uri, isDark)

            1L -> {
                // Row sizes pass their item count 3 to 5 to paddedRowContent, while multi-row
                // sizes pass the same counts to weightedColumnContent.
                when (LocalSize.current) {
                    WidgetSize.LANDSCAPE.size -> rowContent(widgetData, schemeUri(urlScheme), isDark)
                    WidgetSize.PORTRAIT.size -> fullColumnContent(widgetData, schemeUri(urlScheme), isDark)
                    WidgetSize.ROW_3.size -> paddedRowContent(widgetData, schemeUri(urlScheme), isDark, 3)
                    WidgetSize.ROW_4.size -> paddedRowContent(widgetData, schemeUri(urlScheme), isDark, 4)
                    WidgetSize.ROW_5.size -> paddedRowContent(widgetData, schemeUri(urlScheme), isDark, 5)
                    WidgetSize.MULTI_ROW_3.size -> weightedColumnContent(widgetData, schemeUri(urlScheme), isDark, 3)
                    WidgetSize.MULTI_ROW_4.size -> weightedColumnContent(widgetData, schemeUri(urlScheme), isDark, 4)
                    WidgetSize.MULTI_ROW_5.size -> weightedColumnContent(widgetData, schemeUri(urlScheme), isDark, 5)
                }
            }
        }
    }


}
