package app.usecase

import android.app.Application
import android.content.ComponentName
import app.media2.MediaSessionConnection
import app.repository.SleepTimerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sleep timer job: a 2-minute timer counts the last minute down, then ends and clears the stored times. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SleepTimerUseCaseTest {
    @Test
    fun timerEndsAfterTheSetMinutesAndClearsItself() {
        val context = RuntimeEnvironment.getApplication()
        // As AppComponentImpl builds the connection to PlayerService (nothing plays here, so nothing is paused).
        val useCase = SleepTimerUseCase(MediaSessionConnection(context,
            ComponentName(context, "jp.alvono.recmusic.service.PlayerService")), SleepTimerRepository())
        useCase.sleepTimerRepository.endTime = 2 * 60000L
        var notified = 0
        useCase.sleepTimerNotifier = object : SleepTimerUseCase.SleepTimerListener {
            override fun onTimerFinished() { notified++ }
        }
        val startedAlmostTwoMinutesAgo = System.currentTimeMillis() - 119_000L

        runBlocking { SleepTimerStartBlock(useCase, startedAlmostTwoMinutesAgo, 2)() }

        assertEquals(1L, useCase.sleepTimerRepository.reminderTime)
        assertEquals(0L, useCase.sleepTimerRepository.endTime)
        assertEquals(0L, useCase.sleepTimerRepository.remainingTime)
        assertTrue("listener told $notified times", notified >= 2)
    }
}
