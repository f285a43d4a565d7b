/*
 * Tracks whether the in-store session is in use and exposes several Unit events. The using flag
 * starts from shopUseCase.isShopUser() and then follows the shop use case's callbacks: the view
 * model adds itself as a state listener on creation and removes itself in onCleared, so the shop
 * use case keeps no reference after clearing.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.usecase.SessionCleaner
import app.usecase.ShopUseCase
import app.usecase.ShopUseCase.StateChangeListener

class InStorePlayUsingViewModel(
    val shopUseCase: ShopUseCase,
    val applicationUseCase: SessionCleaner
) : ViewModel(), StateChangeListener {

    private val _usingEvent = EventFactory.create<Unit>()
    val usingEventView: LiveData<Event<Unit>>
        get() = _usingEvent

    private val _resultEvent = EventFactory.create<Unit>()
    val resultEventView: LiveData<Event<Unit>>
        get() = _resultEvent

    private val _checkEvent = EventFactory.create<Unit>()
    val checkEventView: LiveData<Event<Unit>>
        get() = _checkEvent

    private val _usingState = MutableLiveData<Boolean>().apply { value = shopUseCase.isShopUser() }
    val usingStateView: LiveData<Boolean>
        get() = _usingState

    private val _openEvent = EventFactory.create<Unit>()
    val openEventView: LiveData<Event<Unit>>
        get() = _openEvent

    init {
        shopUseCase.stateChangeListeners.add(this)
    }

    /**
     * Both callbacks use setValue, so the shop use case must call them on the main thread.
     */
    override fun onPlayStopped() {
        _usingState.value = true
    }

    override fun onStateChanged() {
        _usingState.value = false
    }

    override fun onCleared() {
        shopUseCase.stateChangeListeners.remove(this)
        super.onCleared()
    }
}
