/*
 * Loads the home data in one call through the service, wrapped in the inherited safeApiCall, and
 * returns its Result; if the failure's exception is an HttpResponseException, it gets a context
 * message first.
 */
package jp.alvono.recmusic.data.api

import jp.alvono.recmusic.data.api.response.HomeResponse
import jp.alvono.recmusic.data.api.service.HomeService
import app.webclient.NetworkChecker
import app.result.Result

class HomeClient (
    private val service: HomeService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    suspend fun getHome(): Result<HomeResponse> {
        val result = safeApiCall(
            apiCall = {service.getHomeAsync()}
        )
        // A success needs no handling, so the when only adds context on failure.
        when (result) {
            is Result.Success -> Unit
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage("Error getting HomeResponse data")
        }
        return result
    }

    companion object {
        @Volatile
        private var INSTANCE: HomeClient? = null
        fun getInstance(
            service: HomeService,
            connectivityHelper: NetworkChecker
        ): HomeClient {
            return INSTANCE ?: synchronized(this) {
                // INSTANCE is rechecked under the lock so concurrent first calls create only one
                // client, which then serves every later call.
                INSTANCE ?: HomeClient(
                    service,
                    connectivityHelper
                ).also {
                    INSTANCE = it
                }
            }
        }
    }
}
