/*
 * Gets a Firebase token from the repository and, on success, enqueues a one-time WorkManager job
 * that carries it. The job is PushOpenWorker with a message id, or PushRegisterWorker without one.
 * Both kinds share the unique work name "push_api" with KEEP, so a request is dropped while any
 * job under that name is still pending or running, even a job of the other kind. A failed token
 * fetch enqueues nothing and reports nothing to the caller.
 */
package app.usecase

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.repository.PushRepository
import jp.alvono.recmusic.common.worker.PushOpenWorker
import jp.alvono.recmusic.common.worker.PushRegisterWorker
import app.result.Result

class PushRegistrationUseCase internal constructor(
    val pushRepository: PushRepository,
    private val registrationRepository: PushRepository,
    private val workManager: WorkManager,
) {

    suspend fun requestPushOpenWorker(messageId: String) {
        // The token is fetched again on every call; nothing is cached here.
        when (val result = registrationRepository.invokeFirebaseToken()) {
            is Result.Success -> {
                // The cast expects the success value to be a String; any other type throws
                // ClassCastException.
                val regId = result.value as String
                val inputData = Data.Builder().run {
                    // These key strings must match the ones the worker reads from its input Data.
                    putString("KEY_REG_ID", regId)
                    putString("KEY_MESSAGE_ID", messageId)
                    build()
                }
                val oneTimeWorkRequest = OneTimeWorkRequest.Builder(PushOpenWorker::class.java)
                    .setInputData(inputData)
                    .build()
                // Because of KEEP, calling this twice quickly enqueues only the first job; the
                // second message id is lost unless the first job has already finished.
                workManager.beginUniqueWork("push_api", ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
                    .enqueue()
            }
            is Result.Failure -> {}
        }
    }

    /**
     * Same flow as requestPushOpenWorker, but the input holds only the registration id, and a
     * pending open job under "push_api" blocks this one.
     */
    suspend fun requestPushRegisterWorker() {
        when (val result = registrationRepository.invokeFirebaseToken()) {
            is Result.Success -> {
                val regId = result.value as String
                val inputData = Data.Builder().run {
                    putString("KEY_REG_ID", regId)
                    build()
                }
                val oneTimeWorkRequest = OneTimeWorkRequest.Builder(PushRegisterWorker::class.java)
                    .setInputData(inputData)
                    .build()
                workManager.beginUniqueWork(
                    "push_api",
                    ExistingWorkPolicy.KEEP,
                    oneTimeWorkRequest
                ).enqueue()
            }
            is Result.Failure -> {}
        }
    }

}
