package app.usecase

import app.media2.MediaSessionConnection
import app.repository.SleepTimerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * スリープタイマー: 設定時間が過ぎたら再生を一時停止する
 */
class SleepTimerUseCase(
    val mediaSessionConnection: MediaSessionConnection,
    val sleepTimerRepository: SleepTimerRepository
) {
    interface SleepTimerListener {
        fun onTimerFinished()
    }

    val timerIntervalMillis = 60000L

    /** The screen told on each elapsed minute and when the timer ends; the last one set wins. */
    var sleepTimerNotifier: SleepTimerListener? = null

    var timerScope: CoroutineScope? = null

    /** Start time of the running timer; a block started earlier sees it changed and stops. */
    @Volatile
    var remainingTime: Long = 0L

    fun startTimer(durationMillis: Long) {
        timerScope?.cancel()
        val startTime = System.currentTimeMillis()
        remainingTime = startTime
        sleepTimerRepository.reminderTime = durationMillis / timerIntervalMillis
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        timerScope = scope
        scope.launch {
            SleepTimerStartBlock(this@SleepTimerUseCase, startTime, durationMillis / timerIntervalMillis)()
        }
    }

    fun stopTimer() {
        resetTimer()
        sleepTimerNotifier?.onTimerFinished()
    }

    fun resetTimer() {
        timerScope?.cancel()
        timerScope = null
        remainingTime = 0L
        sleepTimerRepository.startTime = 0L
        sleepTimerRepository.endTime = 0L
        sleepTimerRepository.reminderTime = 0L
    }
}
