/*
 * Glance app widget that draws a playlist from its stored Preferences state. provideGlance hands
 * Content to Glance, and Content calls renderContent. renderContent reads images, title,
 * deeplinks, user status and the light flag, then packs them into WidgetMyPlaylistData. User
 * status picks a loading view, a non-member view or, for status 1, a card chosen by matching
 * LocalSize against the sizes declared in sizeMode.
 */
package app.widget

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

class PlaylistWidget : GlanceAppWidget() {

    /**
     * The mode in which widget size is handled.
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

    /**
     * Defines the widget's content.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Glance recomposes Content when the widget state changes, so preferences are read again
        // on each update.
        provideContent { Content() }
    }

    @Composable
    fun Content() {
        renderContent()
    }

    /**
     * Widget の表示設定、スタイル設定を行う<br>
     *
     */
    @Composable
    fun renderContent() {
        // Each value read below falls back to a default when its key is absent.
        val preferences = currentState<Preferences>()
        //Preferenceのリストに変換
        val imageList = preferences[stringPreferencesKey("key_preferences_my_playlist_image_list")]?.split(",") ?: listOf()
        //末尾の空要素を削除
        val trimmedImageList = imageList.dropLastWhile { it.isEmpty() }

        // A missing image key gives an empty list; "a,b," splits into a, b and "", then trims to
        // a, b.
        val mutableImageList = trimmedImageList.toMutableList()
        val title = preferences[stringPreferencesKey("key_preferences_my_playlist_top_title")] ?: ""
        //Song list
        val urlScheme = preferences[stringPreferencesKey("key_preferences_my_playlist_url_scheme")]?.split(",")
            ?.map { it + "&wds=" } ?: listOf()

        // With no stored status, -100 selects the loading branch.
        val userStatus = preferences[longPreferencesKey("key_preferences_user_status")] ?: -100L
        // A missing flag counts as light.
        val isLight = preferences[booleanPreferencesKey("key_preferences_is_light_mode")] ?: true

        //Nonの画面枠を押下時のDeeplink情報
        val nonMemberDeeplink = "exampleapp://${Scheme.HOME.host}?wds="
        // urlSchemeList has one entry per comma-separated deeplink, each ending in "&wds=", so
        // "x?id=1" becomes "x?id=1&wds="; trailing empty entries are kept.
        val data = WidgetMyPlaylistData(
            imageList = mutableImageList,
            title = title,
            urlSchemeList = urlScheme
        )
        // -100 loads, -1 or 0 shows the non-member view, 1 shows a card; any other value draws
        // nothing.
        when {

            userStatus == -100L -> {
                //データの読み込み中
                loadingContent(isLight)
            }
            //非会員、未ログインの場合
            userStatus == -1L || userStatus == 0L -> {
                // A tap opens nonMemberDeeplink, the home host with an empty wds value.
                nonMemberContent(
                    urlScheme = schemeUri(nonMemberDeeplink),
                    isDark = isLight
                )
            }
            userStatus == 1L -> {
                // Responsive mode sets LocalSize to one of the declared sizes, so matching by
                // equality works; with no else branch, an unmatched size draws nothing.
                when (LocalSize.current) {
                    WidgetSize.LANDSCAPE.size -> {
                        RowCard(
                            item = data,
                            showTextColor = isLight
                        )
                    }
                    WidgetSize.PORTRAIT.size -> ColumnCard(
                        item = data,
                        showTextColor = isLight
                    )
                    // The row variants differ only in columnCount: 3, 4 or 5.
                    WidgetSize.ROW_3.size -> RowCardWithIndex(
                        item = data,
                        showTextColor = isLight,
                        columnCount = 3
                    )
                    WidgetSize.ROW_4.size -> RowCardWithIndex(
                        item = data,
                        showTextColor = isLight,
                        columnCount = 4
                    )
                    WidgetSize.ROW_5.size -> RowCardWithIndex(
                        item = data,
                        showTextColor = isLight,
                        columnCount = 5
                    )
                    // The stacked variants differ only in rowCount: 3, 4 or 5.
                    WidgetSize.MULTI_ROW_3.size -> StackedCard(
                        item = data,
                        showTextColor = isLight,
                        rowCount = 3
                    )
                    WidgetSize.MULTI_ROW_4.size -> StackedCard(
                        item = data,
                        showTextColor = isLight,
                        rowCount = 4
                    )
                    WidgetSize.MULTI_ROW_5.size -> StackedCard(
                        item = data,
                        showTextColor = isLight,
                        rowCount = 5
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * imageList holds the trimmed mutable copy made above.
     */
    data class WidgetMyPlaylistData(
        val imageList: List<String>,
        val title: String,
        val urlSchemeList: List<String>
    )
}
