/*
 * Reacts to login state changes from LoginUseCase; it adds itself as a StateChangeListener in init
 * and removes itself in onCleared. Each login or logout sets loadingStateEvent and then refreshes
 * the widgets in viewModelScope. API error URLs passed to onShowApiErrorWeb are posted as events.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import kotlinx.coroutines.launch
import app.common.EventFactory
import app.usecase.SessionCleaner
import app.usecase.LoginUseCase
import app.usecase.WidgetUseCase
import app.viewmodel2.UpdateWidgetStatus

class LoginViewModel(
    val applicationUseCase: SessionCleaner,
    private val loginUseCase: LoginUseCase,
    val widgetUseCase: WidgetUseCase
): ViewModel(), ApiErrorHandler.OnShowApiErrorWebListener, LoginUseCase.StateChangeListener {

    private val _errorUrlEvent = EventFactory.create<String>()
    val errorUrlEvent: LiveData<Event<String>> = _errorUrlEvent

    /**
     * Unlike the Event streams, this plain Boolean LiveData keeps its last value and hands it to
     * every new observer: true after onLogin, false after onLogout.
     */
    val _loadingStateEvent = MutableLiveData<Boolean>()
    val loadingStateEvent: LiveData<Boolean> = _loadingStateEvent

    init {
        loginUseCase.stateChangeListeners.add(this)
    }

    override fun onLogout() {
        _loadingStateEvent.value = false
        updateWidget()
    }

    override fun onLogin() {
        _loadingStateEvent.value = true
        updateWidget()
    }

    fun updateWidget() {
        // The widgets show whether the user is signed in, so they are refreshed after a login or
        // logout.
        viewModelScope.launch {
            // UpdateWidgetStatus runs only after updateUserStatus returns, and the whole launch is
            // cancelled with viewModelScope once the view model is cleared.
            widgetUseCase.updateUserStatus()
            UpdateWidgetStatus(this@LoginViewModel).run()
        }
    }

    override fun onCleared() {
        loginUseCase.stateChangeListeners.remove(this)
        super.onCleared()
    }

    override fun onShowApiErrorWeb(url: String) {
        viewModelScope.launch {
            _errorUrlEvent.value = Event(url)
        }
    }
}
