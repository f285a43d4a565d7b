/*
 * Looks up the mail address associated with the account and stores it in the view model's
 * errorMessageView field. On failure that field is cleared. HTTP errors go to apiErrorHandler with
 * a callback that posts a fresh Event to thirdEventView.
 */
package app.viewmodel2

import app.event.Event
import logging.Logger
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel

internal class AccountEmailTask(private val viewModel: AccountAssociatedViewModel) {
    suspend fun run() {
        when (val result = viewModel.towerConnectUseCase.invokeAssociatedMailAddress()) {
            is Result.Success -> {
                Logger.log("email: ${result.value}")
                viewModel.errorMessageView.value = result.value
            }
            is Result.Failure -> {
                // This runs before the exception is checked, so no earlier address stays visible
                // after a failed lookup. Non-HTTP failures end here without any error request.
                viewModel.errorMessageView.value = ""
                val ex = result.exception
                if (ex is HttpResponseException) {
                    // For error code -11 the callback goes into the last slot of requestShowApiError
                    if (ex.errorCode == -11) {
                        viewModel.apiErrorHandler.requestShowApiError(ex.errorCode) {
                            viewModel.thirdEventView.value = Event(Unit)
                        }
                    } else {
                        // Here the callback is passed as the second positional argument, not in
                        // the trailing slot used for -11.
                        viewModel.apiErrorHandler.requestShowApiError(
                            ex.errorCode,
                            {
                                viewModel.thirdEventView.value = Event(Unit)
                            },
                        )
                    }
                }
            }
        }
    }
}
