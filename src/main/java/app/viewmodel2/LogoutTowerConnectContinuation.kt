/*
 * Logs out of tower connect and, on success, clears order history, logs an analytics event with
 * the plan name and signals the view; on an HTTP failure it shows the API error.
 */
package app.viewmodel2

import app.analytics2.BundleKey
import app.analytics2.UiEvent
import app.event.Event
import app.result.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun logoutTowerConnect(model: AccountAssociatedViewModel) {

    val output = model.towerConnectUseCase.towerConnectLogout()

    if (output is Result.Success) {
        // Clearing history runs on the IO dispatcher, and the suspend waits for it before the
        // analytics and view event.
        withContext(Dispatchers.IO) { model.orderListUseCase.clearOrderHistory() }
        val planCode = model.loginUseCase.getLoginId()
        // Login ids 2 and 3 map to fixed plan labels; any other id logs an empty label.
        val planName = when (planCode) {
            2L -> "メンバーズプラス"
            3L -> "dアカウント"
            else -> ""
        }
        model.firebaseAnalyticsHelper
                .logEvent1(UiEvent.TOWER_CONNECT_LOGOUT, BundleKey.loginType, planName)
        model.secondEventView.value = Event(Unit)
    } else if (output is Result.Failure) {
        val exception = output.exception
        // Other failure types end silently with no error shown.
        if (exception is HttpResponseException) {
            model.apiErrorHandler.requestShowApiError(exception.errorCode)
        }
    }
}

/**
 * The logout as a coroutine body for launch (the logout dialog's listener launches it from Java).
 */
class LogoutTowerConnectContinuation(
    private val model: AccountAssociatedViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = logoutTowerConnect(model)
}
