/*
 * Writes a history list, a top track title, an artist name and a fixed URL scheme into the given
 * MutablePreferences under four string keys. These changes persist only when applied inside a
 * DataStore edit.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import jp.alvono.recmusic.model.Scheme

class WidgetHistorySettingsAction(
    private val historyList: List<String>,
    private val topMusicTitle: String,
    private val topArtistName: String
) {
    operator fun invoke(mutablePreferences: MutablePreferences) {
        // The list is stored as one comma-joined string, so ["a","b"] becomes "a,b".
        mutablePreferences[stringPreferencesKey("key_preferences_play_history_list")] = historyList.joinToString(",")
        mutablePreferences[stringPreferencesKey("key_preferences_top_music_title")] = topMusicTitle
        mutablePreferences[stringPreferencesKey("key_preferences_top_artist_name")] = topArtistName
        // The scheme value ignores the constructor arguments and is always built from
        // HISTORY_MUSIC's host.
        mutablePreferences[stringPreferencesKey("key_url_scheme")] = "exampleapp://${Scheme.HISTORY_MUSIC.host}"
    }
}
