/*
 * Fetches the information list through the inherited safeApiCall and keeps one shared client
 * instance for the process. On failure, an HttpResponseException gets a context message added
 * before the result is returned.
 */
package jp.alvono.recmusic.data.api

import jp.alvono.recmusic.data.api.response.InformationResponse
import jp.alvono.recmusic.data.api.service.InformationService
import app.webclient.NetworkChecker
import app.result.Result

class InformationClient(
    private val service: InformationService,
    connectivityHelper: NetworkChecker,
) : AbstractFrontClient(connectivityHelper) {
    suspend fun getInformation(): Result<InformationResponse.InformationListResponse> {
        val response = safeApiCall { service.getInformationAsync() }
        when (response) {
            is Result.Failure -> (response.exception as? HttpResponseException)?.addMessage("Error getting InformationResponse data")
            is Result.Success -> {}
        }
        return response
    }

    companion object {
        /**
         * Volatile lets a thread that reads outside the lock see an instance another thread has
         * already stored.
         */
        @Volatile
        private var INSTANCE: InformationClient? = null

        // Double-checked locking so only one client is ever created
        fun getInstance(
            service: InformationService,
            connectivityHelper: NetworkChecker,
        ): InformationClient {
            // Once an instance exists, it is returned as is, and the service and checker passed on
            // later calls are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: InformationClient(
                    service,
                    connectivityHelper,
                ).also { INSTANCE = it }
            }
        }
    }
}
