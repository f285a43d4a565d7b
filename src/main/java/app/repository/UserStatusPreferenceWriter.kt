/*
 * Writes a fixed user-status value under a long key while a DataStore preferences edit is in
 * progress.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

class UserStatusPreferenceWriter(
    private val userStatus: Long
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[longPreferencesKey("key_preferences_user_status")] = userStatus
    }
}
