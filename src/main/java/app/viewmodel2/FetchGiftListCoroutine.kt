/*
 * Requests the gift list, then publishes it on success or passes an HTTP error code to the API
 * error handler on failure, and clears the loading flag in both cases.
 */
package app.viewmodel2

import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.ui.viewmodel.GiftListViewModel
import app.result.Result

suspend fun fetchGiftListCoroutine(vm: GiftListViewModel) {
    val result = vm.giftUseCase.invokeGiftList()
    when (result) {
        is Result.Success -> {
            vm.giftsLiveData.value = result.value
        }
        is Result.Failure -> {
            val exception = result.exception
            // Failures that are not HttpResponseException are not reported; for them only the
            // loading flag changes.
            if (exception is HttpResponseException) {
                vm.apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }
    vm.loadingLiveData.value = false
}
