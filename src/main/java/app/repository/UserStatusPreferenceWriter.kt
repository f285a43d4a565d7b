package app.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

class UserStatusPreferenceWriter(
    private val userStatus: Long
) {
    /**
     * Writes one long under a fixed key; callers run it inside a DataStore edit block.
     */
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.longKey("key_preferences_user_status")] = userStatus
    }
}
