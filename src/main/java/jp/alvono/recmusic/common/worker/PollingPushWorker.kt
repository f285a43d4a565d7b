/*
 * Runs a background pass that first asks the play-history use case to check authorization and logs
 * one analytics event for each cloud item it returns. It then runs pollingPush on the IO
 * dispatcher. Only a success with an empty list goes on to refresh the widget's play history and
 * cancel this worker's own work by id. A non-empty success or a failure ends the pass without
 * either step and still reports Result.success(); only an exception, sent to the crash logger,
 * yields Result.failure().
 */
package jp.alvono.recmusic.common.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.UiEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import logging.Logger
import app.usecase.PlayHistoryUseCase
import app.usecase.WidgetUseCase
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

@HiltWorker
class PollingPushWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val playHistoryUseCase: PlayHistoryUseCase,
    private val widgetUseCase: WidgetUseCase,
    private val firebaseAnalyticsHelper: AnalyticsLogger,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        var isSuccess = true
        try {
            coroutineScope {
                // Each returned item becomes one UNPUBLISH_MUSIC_ERROR event carrying its track id
                // as text and its title; an empty list logs nothing.
                val errorCloudList: List<ItemMusic.Cloud> = playHistoryUseCase.checkAuthorize()
                if (errorCloudList.isNotEmpty()) {
                    errorCloudList.forEach {
                        val trackId = it.trackId.toString()
                        val title = it.title
                        firebaseAnalyticsHelper.logEvent2(
                            UiEvent.UNPUBLISH_MUSIC_ERROR,
                            BundleKey.songId,
                            trackId,
                            BundleKey.songName,
                            title
                        )
                    }
                }
                // withContext suspends until pollingPush finishes, so the branches below always
                // see its final result.
                val result = withContext(Dispatchers.IO) { playHistoryUseCase.pollingPush() }
                if (result is app.result.Result.Success) {
                    // Returning from coroutineScope ends only the block, so the finally below
                    // still reports success.
                    if (result.value.isNotEmpty()) return@coroutineScope
                    widgetUseCase.updatePlayHistory()
                    // id is this worker's own WorkManager id, so the work request cancels itself,
                    // and this happens only after the widget update.
                    playHistoryUseCase.cancelWorkById(id)
                } else if (result is app.result.Result.Failure) {
                    return@coroutineScope
                }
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
