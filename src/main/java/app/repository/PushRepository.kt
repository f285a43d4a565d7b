/*
 * Declares push-notification operations: the Firebase token and pending push id are kept locally,
 * while opens and registrations go to the server.
 */
package app.repository

import app.result.Result

interface PushRepository {
    suspend fun remotePushOpen(pushId: String, pushType: String): Result<Unit>
    fun getStoredToken(): Result.Success<String>
    fun saveToken(firebaseToken: String)
    fun setPendingPush(pushId: String)
    suspend fun invokeFirebaseToken(): Result<String>
    suspend fun remotePushRegister(registrationId: String): Result<Unit>
}
