/*
 * Loads home news on the IO dispatcher, then, back on the caller's context, either fires the
 * finish event or falls through to the payment-info redirect check.
 */
package app.viewmodel2

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

suspend fun HomeViewModel.checkNewsExistCoroutine() {
    val result = withContext(Dispatchers.IO) { newsUseCase.getHomeNews() }
    when (result) {
        is Result.Success -> {
            // Only a non-empty list fires the finish event; an empty list and a failed request
            // both lead to checkPaymentInfoRedirect.
            if (result.value.isNotEmpty()) {
                finishEvent.value = Event(Unit)
            } else {
                checkPaymentInfoRedirect()
            }
        }
        is Result.Failure -> {
            checkPaymentInfoRedirect()
        }
    }
}
