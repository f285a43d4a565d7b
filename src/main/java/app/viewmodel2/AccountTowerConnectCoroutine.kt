/*
 * Logs in through towerConnectUseCase and branches on the result. On success it records the login
 * type to analytics, clears order history, then shows dialog 902, whose callback puts NoAction
 * into the result state. On an HTTP failure, code -131 turns on the screen's inline error message
 * and any other code goes to apiErrorHandler; other exception types are not handled here.
 */
package app.viewmodel2

import app.analytics2.BundleKey
import app.analytics2.UiEvent
import app.dialog.AppActions.retryUpdate
import dialog.DialogManager
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.ui.viewmodel.AccountAssociationViewModel
import kotlinx.coroutines.flow.update
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountAssociationViewModel.accountTowerConnect(
    userId: String,
    password: String,
) {
    when (val result = towerConnectUseCase.towerConnectLogin(userId, password)) {
        is Result.Success -> {
            val loginType = loginUseCase.getLoginId()
            // Only login ids 2 and 3 map to a label, so any other id is logged with an empty
            // string as the loginType value.
            val loginTypeString = when (loginType) {
                2L -> "サンプル会員サービス"
                3L -> "dアカウント"
                else -> ""
            }

            firebaseAnalyticsHelper.logEvent1(
                UiEvent.TOWER_CONNECT_LOGIN,
                BundleKey.loginType,
                loginTypeString,
            )
            // withContext suspends until the clearing finishes on the IO dispatcher, so the dialog
            // only appears after order history is gone.
            withContext(Dispatchers.IO) { orderListUseCase.clearOrderHistory() }

            DialogManager.showDialog(
                this@accountTowerConnect.dialogManager,
                902,
                { _resultState.retryUpdate(AccountAssociationViewModel.AccountAssociationAction.NoAction) })
        }

        is Result.Failure -> {
            val exception = result.exception
            if (exception is HttpResponseException) {
                val errorCode = exception.errorCode

                // For example, errorCode -131 sets showErrorMessage, while errorCode 500 is passed
                // to requestShowApiError.
                if (errorCode == -131) {
                    _uiState.update { uiState -> uiState.copy(showErrorMessage = true) }
                } else {
                    apiErrorHandler.requestShowApiError(errorCode)
                }
            }
        }
    }
}
