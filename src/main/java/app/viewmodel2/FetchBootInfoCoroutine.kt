/*
 * Requests the boot information and acts on the result. For a failure that is an
 * HttpResponseException, its error code goes to the shared API error handler; any other failure is
 * only logged.
 */
package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel
import logging.Logger
import app.result.Result

suspend fun fetchBootInfo(viewModel: SplashViewModel) {
    when (val result = viewModel.launchUseCase.bootInfo(0)) {
        is Result.Success<Unit> -> {
            viewModel.launchFailureEvents.value = Event(Unit)
        }
        is Result.Failure -> {
            val throwable = result.exception
            if (throwable is HttpResponseException) {
                viewModel.apiErrorHandler.requestShowApiError(throwable.errorCode)
            } else {
                Logger.error("SplashFragment: 起動時エラー")
            }
        }
    }
}
