package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.ui2.SwitchingObserver
import app.common.EventFactory
import app.usecase.HomeLoader
import app.usecase.ShopUseCase

/**
 * Besides its events, this exposes a result that fires whenever the player state changes.
 */
class InStorePlayStartViewModel(
    val shopUseCase: ShopUseCase,
    val homeUseCase: HomeLoader
) : ViewModel() {

    val _startEvent = EventFactory.create<Unit>()
    val startEventView: LiveData<Event<Unit>>
        get() = _startEvent

    private val _homeEvent = EventFactory.create<Unit>()
    val homeEventView: LiveData<Event<Unit>>
        get() = _homeEvent

    private val _shopEvent = EventFactory.create<Unit>()
    // The binding's clicks post these (the same events as homeEventView / shopEventView).
    @JvmField val goHomeEvent = _homeEvent
    @JvmField val showShopListEvent = _shopEvent
    val shopEventView: LiveData<Event<Unit>>
        get() = _shopEvent

    private val _startResult = MediatorLiveData<Boolean>()

    val startResult: LiveData<Boolean>
        get() = _startResult
    init {
        // The Wi-Fi the network callback reports decides: true when its normalised BSSID is one of
        // the enabled shops' (SwitchingObserver 7). It has no value until the first emission.
        _startResult.addSource(shopUseCase.playerService.getBssidLiveData(), SwitchingObserver(7, this, _startResult))
        // The in-store session's end (resetState) removes the callback; a shop user's is registered already.
        if (!shopUseCase.isShopUser()) shopUseCase.playerService.registerNetworkCallback()
    }
}
