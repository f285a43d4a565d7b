package app.usecase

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
    val shopRepository: ShopRepository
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
