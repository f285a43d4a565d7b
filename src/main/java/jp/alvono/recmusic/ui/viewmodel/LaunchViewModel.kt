/*
 * Turns callbacks from DialogManager and ApiErrorHandler into LiveData events for the launch
 * screen. The constructor registers this object as a show listener, a dialog listener and an
 * API-error listener, and onCleared removes all three, so the managers keep no reference to it
 * once it is cleared. Each callback wraps its value in a new Event and sets it inside
 * viewModelScope, which runs on the main thread that LiveData setValue requires.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dialog.DialogManager
import app.event.Event
import jp.alvono.recmusic.ApplicationLifecycleHelper
import jp.alvono.recmusic.data.api.ApiErrorHandler
import kotlinx.coroutines.launch
import app.common.EventFactory
import app.usecase.SessionCleaner

class LaunchViewModel(
        val applicationUseCase: SessionCleaner,
        val dialogManager: DialogManager,
        val apiErrorHandler: ApiErrorHandler,
        val applicationLifecycleHelper: ApplicationLifecycleHelper
) : ViewModel(), DialogManager.ShowListener, DialogManager.DialogListener,
        ApiErrorHandler.OnShowApiErrorWebListener {

    val _dialogIdEvent = EventFactory.create<Int>()
    val dialogIdEvent: LiveData<Event<Int>> = _dialogIdEvent

    val _positiveButtonEvent = EventFactory.create<Unit>()
    val positiveButtonEvent: LiveData<Event<Unit>> = _positiveButtonEvent

    private val _apiErrorUrlEvent = EventFactory.create<String>()
    val apiErrorUrlEvent: LiveData<Event<String>> = _apiErrorUrlEvent

    val _negativeButtonEvent = EventFactory.create<Unit>()
    val negativeButtonEvent: LiveData<Event<Unit>> = _negativeButtonEvent

    /**
     * Registration happens during construction, so callbacks can arrive before any screen
     * observes; in that case only the latest Event of each stream is kept for the first observer.
     */
    init {
        dialogManager.addShowListener(this)
        dialogManager.addDialogListener(this)
        apiErrorHandler.addOnShowApiErrorWebListener(this)
    }

    override fun onShowDialog(dialogId: Int) {
        viewModelScope.launch {
            _dialogIdEvent.value = Event(dialogId)
        }
    }

    /**
     * A dismissal is reported on the same stream as a negative button, so observers cannot tell
     * the two apart.
     */
    override fun onDialogDismissed() {
        viewModelScope.launch {
            _negativeButtonEvent.value = Event(Unit)
        }
    }

    override fun onCleared() {
        dialogManager.removeShowListener(this)
        dialogManager.removeDialogListener(this)
        // onCleared also resets the manager's isShowing flag to false before it unregisters from
        // the error handler.
        dialogManager.isShowing.set(false)
        apiErrorHandler.removeOnShowApiErrorWebListener(this)
        super.onCleared()

    }

    override fun onShowApiErrorWeb(url: String) {
        viewModelScope.launch {
            _apiErrorUrlEvent.value = Event(url)
        }
    }

    override fun onClickDialogPositiveButton(dialogId: Int) {
        viewModelScope.launch {
            // Dialog id 3 is routed as negative: a positive click on id 3 emits
            // negativeButtonEvent, while a positive click on id 5 emits positiveButtonEvent.
            if (dialogId == 3) {
                _negativeButtonEvent.value = Event(Unit)
            } else {
                _positiveButtonEvent.value = Event(Unit)
            }
        }
    }
}
