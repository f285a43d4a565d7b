/*
 * Declares push operations that return untyped Results, plus a synchronous read of the last push
 * id.
 */
package app.repository

import app.result.Result

interface PushApi {
    suspend fun pushOpen(messageId: String, messageType: String): Result<*>
    fun getLastPushId(): Long?
    suspend fun registerPush(): Result<*>
    suspend fun fetchPlaylistDetails(): Result<*>
}
