/*
 * Fetches boot info through BootService inside safeApiCall and returns a Result, not an exception.
 * When a call fails with an HttpResponseException, a context message is added to it before the
 * same Result is returned. The two methods differ only in the body they send: none, or a
 * BootInfoRequest that carries the device id. One shared instance is reached through getInstance.
 */
package jp.alvono.recmusic.data.api

import jp.alvono.recmusic.data.api.request.BootRequest
import jp.alvono.recmusic.data.api.response.BootResponse
import jp.alvono.recmusic.data.api.service.BootService
import app.result.Result
import app.webclient.NetworkChecker

class BootClient(
    private val service: BootService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    suspend fun bootInfo(): Result<BootResponse.BootInfoResponse> {

        val result = safeApiCall { service.postBootInfoAsync() }
        // Only HttpResponseException failures get the extra message; other failures and successes
        // are returned as they are.
        if (result is  Result.Failure) {
            val e = result.exception
            if (e is HttpResponseException) {
                e.addMessage("Error getting SearchResultResponse data")
            }
        }
        return result
    }

    suspend fun bootInfoWithParameters(deviceId: String?): Result<BootResponse.BootInfoResponse> {

        // A null deviceId is still wrapped and sent in the request.
        val result = safeApiCall { service.postBootInfoAsync(BootRequest.BootInfoRequest(deviceId)) }
        if (result is  Result.Failure) {
            val e = result.exception
            if (e is HttpResponseException) {
                e.addMessage("Error getting SearchResultResponse data")
            }
        }
        return result
    }

    companion object {
        // Singleton instance with volatile annotation for thread-safe access
        @Volatile
        private var instance: BootClient? = null
        /**
         * Provides a thread-safe singleton instance of BootClient.
         * Uses double-checked locking pattern for efficient initialization.
         */
        fun getInstance(service: BootService, connectivityHelper: NetworkChecker): BootClient {
            // The arguments are used only when the first instance is built; later calls ignore
            // them and return that instance.
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a client.
                instance ?: BootClient(service, connectivityHelper).also { instance = it }
            }
        }
    }
}
