/*
 * Handles each elapsed-time value of a sleep timer. It notifies and logs on every tick; once the
 * set time is reached, it clears the stored times, pauses playback if needed, resets remainingTime
 * and cancels the timer scope.
 */
package app.usecase

import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.cancel
import logging.Logger

class SleepTimerTickCollector(
    private val useCase: SleepTimerUseCase,
    private val setMinutes: Long
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        // onTimerFinished is called on every tick, not only when the timer ends.
        useCase.sleepTimerNotifier?.onTimerFinished()
        Logger.appLogger.log("nowMinute=${value / useCase.timerIntervalMillis},setMinute=${setMinutes}")

        // Example: setMinutes 10 with a timerIntervalMillis of 60000 finishes at any value of
        // 600000 or more.
        if (value >= setMinutes * useCase.timerIntervalMillis) {
            // Both stored times are reset to 0 before playback is paused.
            useCase.sleepTimerRepository.startTime = 0L
            useCase.sleepTimerRepository.endTime = 0L

            val shouldPause = isPlaying()

            if (shouldPause) {
                useCase.mediaSessionConnection.mediaController.transportControls.pause()
            }
            useCase.remainingTime = 0L
            Logger.appLogger.log("SleepTimer Finish")
            useCase.sleepTimerNotifier?.onTimerFinished()
            useCase.timerScope?.cancel()
        }
    }

    // Playing unless there is no state or the state is none/stopped
    private fun isPlaying(): Boolean {
        val state = useCase.mediaSessionConnection.playbackState.value
        return state != null && state.state != PlaybackStateCompat.STATE_NONE && state.state != PlaybackStateCompat.STATE_STOPPED
    }
}
