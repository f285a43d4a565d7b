/*
 * Implements PushRepository on a push API client and the boot preferences, which hold the Firebase
 * token and pending push id. invokeFirebaseToken returns the stored token when there is one and
 * otherwise asks Firebase Messaging, saving a successful token so later calls skip that request.
 * Both remote calls turn a successful response into Unit and pass failures through unchanged.
 */
package app.repository

import com.google.firebase.messaging.FirebaseMessaging
import jp.alvono.recmusic.data.api.PushClient
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.result.Result
import app.settings.AppPreferences
import app.settings.BootDao

class PushRepositoryImpl(
    private val pushClient: PushClient,
    settings: AppPreferences
) : PushRepository {

    /**
     * Views the injected AppPreferences as BootDao, and the token and push message id are read and
     * written through it.
     */
    private val settings: BootDao = settings

    override suspend fun remotePushOpen(messageId: String, messageType: String): Result<Unit> {
        return when (val result = pushClient.getPushOpen(messageId, messageType)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> result
        }
    }

    override fun getStoredToken(): Result.Success<String> {
        // A missing token comes back as a success with an empty string, not as a failure.
        return Result.Success(settings.firebaseToken ?: "")
    }

    override fun saveToken(firebaseToken: String) {
        settings.firebaseToken = firebaseToken
    }

    override fun setPendingPush(messageId: String) {
        settings.pushMessageId = messageId
    }

    override suspend fun invokeFirebaseToken(): Result<String> {
        val token = settings.firebaseToken
        val firebaseResult: Result<String> = if (token != null) {
            Result.Success(token)
        } else {
            Result.Failure(IllegalStateException("Not found Firebase Token"))
        }

        return when (firebaseResult) {
            is Result.Success -> firebaseResult
            is Result.Failure -> {
                var taskResult: Result<String>? = null
                // Suspends until the Firebase token task completes; its listener resumes with the
                // token or with the task's exception, and an IllegalStateException stands in when
                // the task gives none.
                val result = suspendCoroutine<Result<String>> { continuation ->
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        val outcome: Result<String> = if (task.isSuccessful) {
                            Result.Success(task.result)
                        } else {
                            Result.Failure(task.exception ?: IllegalStateException("Not found Firebase Token"))
                        }
                        taskResult = outcome
                        continuation.resume(outcome)
                    }
                }
                // Only a fetched token is saved; a failure is returned and the stored token is
                // left untouched.
                when (result) {
                    is Result.Success -> saveToken(result.value)
                    is Result.Failure -> {}
                }
                result
            }
        }
    }

    override suspend fun remotePushRegister(firebaseToken: String): Result<Unit> {
        return when (val result = pushClient.getPushRegister(firebaseToken)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> result
        }
    }
}
