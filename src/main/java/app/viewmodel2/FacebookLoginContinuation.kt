/*
 * Finishes a Facebook login for the web view model, posting the result or, on failure, logging out
 * and closing.
 */
package app.viewmodel2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.event.Event
import logging.Logger
import app.result.Result
import jp.alvono.recmusic.ui.viewmodel.WebViewModel
import kotlinx.coroutines.launch

suspend fun facebookLoginProcess(model: WebViewModel, fragmentActivity: FragmentActivity) {
    val result = model.facebookUseCase.login(fragmentActivity)
    when (result) {
        is Result.Success -> {
            model.facebookLoginEvents.value = Event(result.value)
        }
        is Result.Failure -> {
            Logger.crashLogger.error("Facebook Login Error:${result.exception.message}")
            // The logout runs as its own job in the view model scope, so the finish event below is
            // posted without waiting for it.
            model.viewModelScope.launch {
                model.logoutProcess(this)
            }
            model.finishEvents.value = Event(Unit)
        }
    }
}
