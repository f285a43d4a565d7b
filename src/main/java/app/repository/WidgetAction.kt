package app.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * One edit of a widget's stored preferences, run inside the widget state update.
 */
interface WidgetAction {
    suspend operator fun invoke(preferences: MutablePreferences)
}
