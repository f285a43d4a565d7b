package app.usecase

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.repository.PlayHistoryRepository
import app.result.Result
import jp.alvono.recmusic.common.worker.PollingPushWorker
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayHistory
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 再生履歴(ポーリング)の保存と送信
 */
class PlayHistoryUseCase(
    val playHistoryRepository: PlayHistoryRepository,
    private val workManager: WorkManager,
    private val musicUseCase: MusicUseCase,
    private val playUseCase: PlayUseCase,
) {

    /**
     * 動画のポーリングデータを保存して送信を予約する
     */
    suspend fun insertPolling(polling: PlayHistory.Polling) {
        InsertPollingAndPushBlock(this, polling).invoke()
    }

    /**
     * 店内再生のポーリングデータを保存して送信を予約する
     */
    suspend fun insertPollingShop(polling: PlayHistory.PollingShop) {
        InsertPollingShopAndPushBlock(this, polling).invoke()
    }

    /**
     * Schedules the polling worker under one unique name; while it is scheduled, a new request
     * keeps the existing one. The worker cancels itself once nothing is left to send.
     */
    fun schedulePollingPush() {
        val request = PeriodicWorkRequest.Builder(
            PollingPushWorker::class.java,
            PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
            TimeUnit.MILLISECONDS
        ).setConstraints(
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        ).build()
        workManager.enqueueUniquePeriodicWork("polling_push", ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /**
     * Sends the stored play histories and deletes the ones the server accepted. The result holds
     * the polling ids sent in this round; an empty list means nothing was left to send.
     */
    suspend fun pollingPush(): Result<List<String>> {
        val histories = playHistoryRepository.getPlayHistories().value
        if (histories.isEmpty()) return Result.Success(emptyList())
        val result = playHistoryRepository.polling(histories)
        if (result is Result.Success) {
            playHistoryRepository.deleteByPollingIds(result.value)
        }
        return result
    }

    /**
     * Asks the play authorisation of every cached cloud track again, as playback does: a track the
     * server now refuses as unpublished (-311) loses its cached file and row. Returns those tracks;
     * other failures leave the cache as it is.
     */
    suspend fun checkAuthorize(): List<ItemMusic.Cloud> {
        val cached = musicUseCase.getCloudMusicWithFileInfo()
        if (cached !is Result.Success) return emptyList()
        val unpublished = cached.value.map { it.first }.filter { music ->
            val result = playUseCase(
                music.trackId,
                System.currentTimeMillis(),
                music.downloadSoundQuality ?: musicUseCase.getQuality(),
                ""
            )
            val exception = (result as? Result.Failure)?.exception
            exception is HttpResponseException && exception.isApiResultError && exception.errorCode == -311
        }
        unpublished.forEach { musicUseCase.deleteDownloadedCloudMusic(it.trackId) }
        return unpublished
    }

    /**
     * 指定IDのワークを取り消す
     */
    fun cancelWorkById(id: UUID) {
        workManager.cancelWorkById(id)
    }
}
