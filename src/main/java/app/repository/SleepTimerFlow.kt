/*
 * Builds a cold flow that polls the clock every second, writes the remaining minutes to the
 * repository and emits elapsed milliseconds.
 */
package app.repository

import logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 1秒ごとに経過時間を確認し、経過分が変わるたびにemitする
 * 最後は設定時間(最大2時間)を過ぎた時点の経過時間をemitして終了する
 */
fun SleepTimerFlow(
    startTimeMillis: Long,
    sleepTimerRepository: SleepTimerRepository,
    sleepMinutes: Long
): Flow<Long> = flow {
    // Starting at 0 means nothing is emitted during the first minute.
    var previousLeftMinutes = 0
    while (true) {
        val elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis
        val elapsedMinutes = (elapsedTimeMillis / (1000 * 60)).toInt()
        // For example, sleepMinutes 30 ends once elapsed reaches 1,800,000 ms, and any setting
        // above 120 ends after 7,200,000 ms.
        if (elapsedTimeMillis < sleepMinutes * 60000L && elapsedTimeMillis <= (60 * 2) * 60000L) {
            if (elapsedMinutes != previousLeftMinutes) {
                // For example, 30 set and 1 elapsed stores 29.
                sleepTimerRepository.reminderTime = sleepMinutes - elapsedMinutes
                Logger.log("Time:$elapsedMinutes previousLeftMinutes:$previousLeftMinutes reminderTime:${sleepTimerRepository.reminderTime}")
                emit(elapsedTimeMillis)
                previousLeftMinutes = elapsedMinutes
            }
        } else {
            emit(elapsedTimeMillis)
            break
        }
        delay(1000)
    }
}
