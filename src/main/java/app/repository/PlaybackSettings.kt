/*
 * Declares two read-only flags, a writable sort order and two boolean setters.
 */
package app.repository

import app.settings.SortOrder2

interface PlaybackSettings {
    val streamFilter: Boolean
    val notFavoriteFilter: Boolean
    var sortRule: SortOrder2
    fun setShuffleOn(enabled: Boolean)
    fun setRepeatOn(enabled: Boolean)
}
