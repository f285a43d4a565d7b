/*
 * Runs playUseCase.playOver() as a WorkManager job built through Hilt assisted injection, where
 * WorkManager supplies the context and parameters and the use case comes from the graph. An
 * exception from the call goes to the crash logger and turns into Result.failure(); otherwise the
 * job returns success.
 */
package jp.alvono.recmusic.common.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.usecase.PlayUseCase
import logging.Logger
import kotlinx.coroutines.coroutineScope

@HiltWorker
class PlayOverWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val playUseCase: PlayUseCase,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        var isSuccess = true
        try {
            coroutineScope {
                playUseCase.playOver()
            }
        } catch (e: Exception) {
            // The catch only clears the flag, so the single return in finally decides the outcome
            // for both paths.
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
