package app.repository

import app.settings.AppPreferences
import app.settings.SortOrder2

class PlaybackSettingsAdapter(
    preferences: AppPreferences
) : PlaybackSettings {

    /**
     * The order list's filter menu settings live in AppPreferences.
     */
    private val player: AppPreferences = preferences

    /**
     * Each property reads and writes one preference: shuffle the stream filter, repeat the
     * favorite filter, and the sort order.
     */
    override val isShuffleOn: Boolean
        get() = player.orderListStreamFilter

    override fun setShuffleOn(enabled: Boolean) {
        player.orderListStreamFilter = enabled
    }

    override val isRepeatOn: Boolean
        get() = player.orderListFavoriteFilter

    override fun setRepeatOn(enabled: Boolean) {
        player.orderListFavoriteFilter = enabled
    }

    override var sortOrder: SortOrder2
        get() = player.orderListSortOrder
        set(order) {
            player.orderListSortOrder = order
        }

}
