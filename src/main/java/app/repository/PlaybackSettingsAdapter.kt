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
     * Each property reads and writes one preference: the stream filter, the not-favorite filter
     * (setShuffleOn / setRepeatOn write them), and the sort order.
     */
    override val streamFilter: Boolean
        get() = player.orderListStreamFilter

    override fun setShuffleOn(enabled: Boolean) {
        player.orderListStreamFilter = enabled
    }

    override val notFavoriteFilter: Boolean
        get() = player.orderListFavoriteFilter

    override fun setRepeatOn(enabled: Boolean) {
        player.orderListFavoriteFilter = enabled
    }

    override var sortRule: SortOrder2
        get() = player.orderListSortOrder
        set(order) {
            player.orderListSortOrder = order
        }

}
