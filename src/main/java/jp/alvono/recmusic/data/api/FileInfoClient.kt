/*
 * Fetches the music and video file info for a track id through the service, wrapping each call in
 * the inherited safeApiCall and returning its Result to the caller. On a failure whose exception
 * is an HttpResponseException, a context message is added to that exception before the same Result
 * is returned. A single shared instance comes from getInstance.
 */
package jp.alvono.recmusic.data.api

import jp.alvono.recmusic.data.api.response.FileInfoResponse
import jp.alvono.recmusic.data.api.service.FileInfoService
import app.webclient.NetworkChecker
import app.result.Result

class FileInfoClient (
    private val service: FileInfoService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    suspend fun getMusicFileInfo(trackId: Long): Result<FileInfoResponse.MusicFileInfoResponse> {
        val result = safeApiCall(
            apiCall = {service.getMusicFileInfoAsync(trackId)}
        )
        // Only an HttpResponseException gets the message; any other failure exception passes
        // through as it is.
        when (result) {
            is Result.Success -> Unit
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage("Error getting FileInfoResponse data")
        }
        return result
    }

    suspend fun getVideoFileInfo(trackId: Long): Result<FileInfoResponse.VideoFileInfoResponse> {
        val result = safeApiCall (
            apiCall = {service.getVideoFileInfoAsync(trackId)}
        )
        when (result) {
            is Result.Success -> Unit
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage("Error getting FileInfoResponse data")
        }
        return result
    }

    companion object {
        @Volatile
        private var INSTANCE: FileInfoClient? = null
        fun getInstance(
            service: FileInfoService,
            connectivityHelper: NetworkChecker
        ): FileInfoClient {
            // INSTANCE is checked again inside the lock so two racing first callers build just one
            // client; once it is set, later arguments are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: FileInfoClient(
                    service,
                    connectivityHelper
                ).also {
                    INSTANCE = it
                }
            }
        }
    }
}
