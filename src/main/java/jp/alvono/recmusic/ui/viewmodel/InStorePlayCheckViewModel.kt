/*
 * Holds the shop, login and permission use cases and three Unit events, one per check. Each event
 * is private, readable as shopResult, loginResult and permissionResult, and also exposed as a
 * @JvmField alias of that same object, so whoever posts to the alias reaches the observers of the
 * matching result.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.usecase.PermissionUseCase
import app.usecase.LoginUseCase
import app.usecase.ShopUseCase

class InStorePlayCheckViewModel(
    val shopUseCase: ShopUseCase,
    val loginUseCase: LoginUseCase,
    val permissionUseCase: PermissionUseCase
) : ViewModel() {

    private val _shopEvent = EventFactory.create<Unit>()

    val shopResult: LiveData<Event<Unit>>
        get() = _shopEvent

    private val _loginEvent = EventFactory.create<Unit>()

    val loginResult: LiveData<Event<Unit>>
        get() = _loginEvent

    private val _permissionEvent = EventFactory.create<Unit>()

    val permissionResult: LiveData<Event<Unit>>
        get() = _permissionEvent

    // The check screen binding's three clicks post these (the same events).
    @JvmField val shopEvent = _shopEvent
    @JvmField val loginEvent = _loginEvent
    @JvmField val permissionEvent = _permissionEvent

}
