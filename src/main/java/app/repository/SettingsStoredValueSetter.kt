/*
 * Writes a nullable Long into AppPreferences.storedValue, and null is passed through as given.
 */
package app.repository

import app.settings.AppPreferences

class SettingsStoredValueSetter(
    private val settings: AppPreferences
) : StoredValueSetter {
    override fun setStoredValue(value: Long?) {
        settings.storedValue = value
    }
}
