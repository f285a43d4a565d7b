/*
 * Backs the linked-account screen. The use cases, logger and error handler are public so that
 * AccountEmailTask and logoutTowerConnect, which are given the whole view model, can use them and
 * post to its LiveData fields. Work runs in viewModelScope, so it is cancelled when the view model
 * is cleared.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.event.Event
import app.usecase.LoginUseCase
import app.usecase.OrderListUseCase
import app.usecase.TowerConnectUseCase
import app.analytics2.AnalyticsLogger

import app.common.EventFactory
import app.viewmodel2.AccountEmailTask
import app.viewmodel2.logoutTowerConnect

import jp.alvono.recmusic.data.api.ApiErrorHandler

import kotlinx.coroutines.launch

/**
 * Exposes an error message and three one-shot events. On creation the linked account's mail
 * address is loaded into the error message field (AccountEmailTask).
 */
class AccountAssociatedViewModel(
    val towerConnectUseCase: TowerConnectUseCase,
    val orderListUseCase: OrderListUseCase,
    val loginUseCase: LoginUseCase,
    val firebaseAnalyticsHelper: AnalyticsLogger,
    val apiErrorHandler: ApiErrorHandler
) : ViewModel() {
    private val _errorMessage = MutableLiveData<String>()
    /**
     * The public fields are the same MutableLiveData objects as the private ones, so outside code
     * can post to them.
     */
    val errorMessageView: MutableLiveData<String> = _errorMessage

    private val _firstEvent = EventFactory.create<Unit>()
    val firstEventView: MutableLiveData<Event<Unit>> = _firstEvent

    private val _secondEvent = EventFactory.create<Unit>()
    val secondEventView: MutableLiveData<Event<Unit>> = _secondEvent

    private val _thirdEvent = EventFactory.create<Unit>()
    val thirdEventView: MutableLiveData<Event<Unit>> = _thirdEvent

    init {
        viewModelScope.launch {
            // The label is needed because inside launch, this refers to the coroutine scope.
            AccountEmailTask(this@AccountAssociatedViewModel).run()
        }
    }

    /** Unlinks the store account: the logout dialog's yes. */
    fun logoutFromTower() {
        viewModelScope.launch { logoutTowerConnect(this@AccountAssociatedViewModel) }
    }
}
