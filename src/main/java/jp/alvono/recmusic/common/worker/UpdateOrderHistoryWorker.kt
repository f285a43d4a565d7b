/*
 * Background job that sends the stored order IDs through the order-history update and reports the
 * outcome to analytics and to WorkManager. doWork reads the IDs from the use case's repository on
 * the IO dispatcher and skips the update when there are none. Otherwise it maps the use case's
 * Success or Failure onto a WorkManager result, and on Failure it attaches the HTTP error code.
 */
package jp.alvono.recmusic.common.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.UiEvent
import app.usecase.OrderListUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result.Failure
import app.result.Result.Success

@HiltWorker
class UpdateOrderHistoryWorker
@AssistedInject
constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val orderListUseCase: OrderListUseCase,
    private val firebaseAnalyticsHelper: AnalyticsLogger
) : CoroutineWorker(context, workerParams) {

    // runCatching wraps the whole job, so any exception thrown inside ends as a plain
    // Result.failure() with no output data.
    override suspend fun doWork(): Result = runCatching {
        withContext(Dispatchers.IO) {
            val trackIds = orderListUseCase.repository.getOrderIds()
            // With no IDs there is nothing to update, so the job succeeds without calling the use
            // case or logging an event.
            if (trackIds.isEmpty()) {
                return@withContext Result.success()
            }

            // This default is returned unchanged only if the response is neither Success nor
            // Failure.
            var result = Result.failure()
            val response = orderListUseCase.updateOrderHistory(trackIds)

            if (response is Success) {
                // Items whose album ID is -1 are left out of the logged count. For example, three
                // returned items with one -1 album log YES and a count of 2. The job still
                // succeeds when every item is filtered out.
                val data = response.data.filter { it.itemAlbum.albumId != -1L }
                firebaseAnalyticsHelper.logEvent2(
                    UiEvent.ORDER_HISTORY_LIST_UPDATE,
                    BundleKey.updateResult,
                    if (data.isNotEmpty()) "YES" else "NO",
                    BundleKey.updateCount,
                    data.size.toString()
                )
                result = Result.success()
            } else if (response is Failure) {
                firebaseAnalyticsHelper.logEvent2(
                    UiEvent.ORDER_HISTORY_LIST_UPDATE,
                    BundleKey.updateResult,
                    "NO",
                    BundleKey.updateCount,
                    0.toString()
                )
                // The code is stored in the output data under result_error_code so that observers
                // of the work can read it.
                val errorCode = (response.exception as HttpResponseException).errorCode
                result = Result.failure(workDataOf("result_error_code" to errorCode))
            }
            return@withContext result
        }
    }.getOrElse { Result.failure() }
}
