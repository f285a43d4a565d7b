package app.usecase

import app.repository.AppSettings
import app.repository.ShopPlayerService
import app.repository.ShopRepository
import app.result.Result
import java.util.concurrent.CopyOnWriteArraySet
import jp.alvono.recmusic.data.api.response.ShopResponse

/**
 * 店内再生(ショップ連携)のユースケース
 */
class ShopUseCase(
    val playerService: ShopPlayerService,
    val shopRepository: ShopRepository,
    /** The boot's enabled shops (each a shop Wi-Fi's BSSID, normalised as getNormalizedBssid gives it). */
    val configuration: AppSettings
) {
    /**
     * Copy-on-write lets a listener unregister while a notification is iterating.
     */
    @JvmField
    val stateChangeListeners = CopyOnWriteArraySet<StateChangeListener>()

    /**
     * A shop user is one whose in-store session holds a shop id.
     */
    fun isShopUser(): Boolean = playerService.hasNetworkId()

    /**
     * Tells every listener that the shop state changed.
     */
    fun notifyStateChanged() {
        for (listener in stateChangeListeners) {
            listener.onStateChanged()
        }
    }

    /**
     * For a shop user, tells every listener that the in-store playback stopped; the shop session
     * itself stays. Returns whether the user is a shop user.
     */
    fun stopPlayIfShopUser(): Boolean {
        if (!isShopUser()) return false
        for (listener in stateChangeListeners) {
            listener.onPlayStopped()
        }
        return true
    }

    /**
     * 店内再生を始める: the shop session that the shop's web page set (its cookie among the web view's
     * [cookies] for the site) and the Wi-Fi the device is on ([bssid], sent as the shop id: its 48
     * bits) become the in-store session. Without a Wi-Fi BSSID nothing changes.
     */
    fun startPlayAsShopUser(cookies: String?, bssid: String?) {
        val networkId = bssid?.replace(":", "")?.toLongOrNull(16) ?: return
        val session = cookies?.split(";")?.map { it.trim().split("=", limit = 2) }
            ?.firstOrNull { it.size == 2 && it[0] == "__Secure-shopTowerRecordsMusicId" }?.get(1)
        playerService.setSavedNetworkName(session)
        playerService.setBssid(bssid)
        playerService.setNetworkId(networkId)
        playerService.resetRetryCount()
    }

    /**
     * ショップ連携を解除する: the server ends the shop link, then the local session is cleared and
     * the listeners are told.
     */
    suspend fun stopPlayAsShopUser(): Result<ShopResponse> {
        val result = shopRepository.stopShopPlay()
        if (result is Result.Success) {
            playerService.resetState()
            notifyStateChanged()
        }
        return result
    }

    /**
     * 店内再生の状態の変更に関するリスナー
     */
    interface StateChangeListener {
        fun onStateChanged()
        fun onPlayStopped()
    }
}
