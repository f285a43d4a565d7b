/*
 * Starts a sleep timer. It cancels the previous timer scope when needed, then collects a
 * SleepTimerFlow with a tick collector until the flow ends.
 */
package app.usecase

import app.repository.SleepTimerFlow
import kotlinx.coroutines.cancel

class SleepTimerStartBlock(
    private val useCase: SleepTimerUseCase,
    private val startTime: Long,
    private val setMinutes: Long
) {

    suspend operator fun invoke(){
        // When remainingTime already equals startTime, the existing timer scope is left running.
        if (useCase.remainingTime != startTime) {
            useCase.timerScope?.cancel()
        }
        SleepTimerFlow(
            startTimeMillis = startTime,
            sleepTimerRepository = useCase.sleepTimerRepository,
            sleepMinutes = setMinutes
        ).collect(SleepTimerTickCollector(useCase = useCase, setMinutes = setMinutes))
    }

}
