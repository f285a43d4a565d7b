package app.repository

import app.settings.SortOrder2

/**
 * Shuffle and repeat are read-only properties; changes go through the setters so implementations
 * can route them to storage.
 */
interface PlaybackSettings {
    val isShuffleOn: Boolean
    val isRepeatOn: Boolean
    var sortOrder: SortOrder2
    fun setShuffleOn(enabled: Boolean)
    fun setRepeatOn(enabled: Boolean)
}
