/*
 * When invoked with MutablePreferences, writes the My Playlist widget's data into DataStore under
 * three fixed string keys. The image URLs and the url schemes are each joined into one
 * comma-separated string, and the top title is stored as it is.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import jp.alvono.recmusic.model.Scheme

class SettingMyPlaylistWidgetDataAction(
    private val imageUrls: List<String>,
    private val topTitle: String,
    private val urlSchemes: List<String>
) : WidgetAction {

    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey("key_preferences_my_playlist_image_list")] =
            imageUrls.joinToString(separator = ",")
        preferences[stringPreferencesKey("key_preferences_my_playlist_top_title")] = topTitle
        // Before joining, each id passes through MyPlaylistSchemeMapper, so ids ["5","9"] become
        // two deep links separated by one comma.
        preferences[stringPreferencesKey("key_preferences_my_playlist_url_scheme")] =
            urlSchemes.joinToString(
                separator = ",", transform = MyPlaylistSchemeMapper
            )
    }

    // Turns a playlist id into the deep link that opens its detail screen.
    object MyPlaylistSchemeMapper : Function1<String, String> {
        override fun invoke(originId: String): String {
            // The host comes from Scheme.MY_PLAYLIST_DETAIL, and the id is put into the query
            // without any encoding.
            return "sampleapp://${Scheme.MY_PLAYLIST_DETAIL.host}?id=$originId"
        }
    }
}
