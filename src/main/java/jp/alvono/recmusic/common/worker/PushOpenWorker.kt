/*
 * Reads a registration id and a message id from the worker's input data and passes them to
 * remotePushOpen on the push repository that the injected use case holds. An exception from that
 * call goes to the crash logger and makes the job return Result.failure(); otherwise it returns
 * Result.success().
 */
package jp.alvono.recmusic.common.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import logging.Logger
import app.usecase.PushRegistrationUseCase
import kotlinx.coroutines.coroutineScope

@HiltWorker
class PushOpenWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val pushUseCase: PushRegistrationUseCase,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Starts true so a run that throws nothing falls through to Result.success() in the
        // finally block.
        var isSuccess = true
        try {
            coroutineScope {
                // A missing key becomes an empty string rather than null, so remotePushOpen always
                // receives both values.
                val regId = inputData.getString("KEY_REG_ID").orEmpty()
                val messageId = inputData.getString("KEY_MESSAGE_ID").orEmpty()
                // The call goes straight to the repository property of the use case, not through a
                // method of the use case.
                pushUseCase.pushRepository.remotePushOpen(regId, messageId)
            }
        } catch (e: Exception) {
            isSuccess = false
            Logger.crashLogger.log(e)
        } finally {
            // Returning here also swallows throwables that are not exceptions.
            return if (isSuccess) {
                Result.success()
            } else {
                Result.failure()
            }
        }
    }
}
