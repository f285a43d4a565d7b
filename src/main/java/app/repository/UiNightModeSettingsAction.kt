/*
 * Stores a light-mode boolean in DataStore preferences. It is true only when themeMode equals
 * UI_MODE_NIGHT_NO, and any other value stores false.
 */
package app.repository

import android.content.res.Configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class UiNightModeSettingsAction(
    private val themeMode: Int
) {
    operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[booleanPreferencesKey("key_preferences_is_light_mode")] = themeMode == Configuration.UI_MODE_NIGHT_NO
    }
}
