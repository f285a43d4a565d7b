/*
 * Runs as a WorkManager job that passes a registration ID from its input data to the repository's
 * remote push registration and reports the outcome.
 */
package jp.alvono.recmusic.common.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.coroutineScope
import logging.Logger
import app.usecase.PushRegistrationUseCase

@HiltWorker
class PushRegisterWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val pushUseCase: PushRegistrationUseCase
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Cleared only when the registration call throws.
        var publisher = true

        try {
            coroutineScope {
                // A missing KEY_REG_ID becomes an empty string and is still sent.
                val regID = inputData.getString("KEY_REG_ID").orEmpty()
                pushUseCase.pushRepository.remotePushRegister(regID)
            }
        } catch (apex: Exception) {
            publisher = false
            Logger.error(apex)
        } finally {
            // The result always comes from here, whatever was thrown above
            return if (publisher) {
                Result.success()
            } else {
                // Failure rather than retry, so WorkManager will not rerun this job.
                Result.failure()
            }
        }
    }
}
