/*
 * Writes favorite-widget data into a MutablePreferences as four string entries. They are the
 * favorite list joined with commas, so ["a","b"] becomes "a,b"; the top music title; the top
 * artist name; and a URL built from Scheme.FAVORITE_MUSIC.host. When called inside a DataStore
 * edit block, the four writes are committed together.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import jp.alvono.recmusic.model.Scheme

public fun MutablePreferences.settingFavoriteWidgetDataContinuation(
    favoriteList: List<String>,
    topMusicTitle: String,
    topArtistName: String,
) {
    this[stringPreferencesKey("key_preferences_favorites_list")] =
        favoriteList.joinToString(separator = ",")
    this[stringPreferencesKey("key_preferences_top_music_title")] = topMusicTitle
    this[stringPreferencesKey("key_preferences_top_artist_name")] = topArtistName
    this[stringPreferencesKey("key_url_scheme")] = "exampleapp://${Scheme.FAVORITE_MUSIC.host}"
}
