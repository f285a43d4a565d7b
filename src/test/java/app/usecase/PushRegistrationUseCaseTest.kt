package app.usecase

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.AppComponentImpl
import jp.alvono.recmusic.ReleaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The push registration job: the app's use case (from the application's component) enqueues PushRegisterWorker,
 * which the application's worker factory builds and which registers the messaging token for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationUseCaseTest {
    @Test
    fun registerWorkerSendsTheTokenForTheSignedInUser() {
        Backend().use { backend ->
            val app = backend.context as ReleaseApplication
            // The WorkManager the application configures (its worker factory), on a fresh database: WorkManager's
            // instance outlives a test's application under Robolectric.
            app.applicationInfo.processName = app.packageName // a device's default; Robolectric leaves it null
            val configuration = app.workManagerConfiguration
            val workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
            WorkManagerImpl.setDelegate(workManager)
            try {
                val useCase = (app.generatedComponent() as AppComponentImpl).notificationUseCaseProvider.get()
                useCase.pushRepository.saveToken("fcm-token-1") // as Firebase Messaging hands it out (no Play services here)
                backend.login()

                runBlocking { useCase.requestPushRegisterWorker() }
                var work: List<WorkInfo> = emptyList()
                for (i in 0 until 100) {
                    shadowOf(Looper.getMainLooper()).idle() // WorkManager starts a worker on the main thread
                    work = workManager.getWorkInfosForUniqueWork("push_api").get()
                    if (work.isNotEmpty() && work.all { it.state.isFinished }) break
                    Thread.sleep(100)
                }
                assertEquals(listOf(WorkInfo.State.SUCCEEDED), work.map { it.state })
                assertEquals("1001", backend.server.pushRegistrant("fcm-token-1"))
            } finally {
                WorkManagerImpl.setDelegate(null)
            }
        }
    }
}
