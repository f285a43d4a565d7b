package app.repository

import app.settings.AppPreferences
import app.settings.AppPreferencesImpl
import app.settings.SortOrder2

class PlaybackSettingsAdapter(
    preferences: AppPreferencesImpl
) : PlaybackSettings {

    /**
     * Held as the AppPreferences interface so only its methods are reachable here.
     */
    private val player: AppPreferences = preferences

    /**
     * Each property reads and writes through a differently named preference accessor; the pairing
     * below is what callers see, so keep get and set together when changing either.
     */
    override val isShuffleOn: Boolean
        get() = player.getOrderListStreamFilter2()

    override fun setShuffleOn(enabled: Boolean) =
        player.setOrderListFavoriteFilter(enabled)

    override val isRepeatOn: Boolean
        get() = player.getOrderListFavoriteFilter2()

    override fun setRepeatOn(enabled: Boolean) =
        player.setOrderListSortOrder(enabled)

    override var sortOrder: SortOrder2
        get() = player.getOrderListSortOrder2()
        set(order) = player.setOrderListStreamFilter(order)

}
