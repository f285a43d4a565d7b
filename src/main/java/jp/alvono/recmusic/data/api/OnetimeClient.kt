/*
 * Fetches the response for a one-time video URL through OnetimeService, running the call inside
 * safeApiCall from AbstractFrontClient so it comes back as a Result. HTTP failures get a context
 * message added. A single shared client is created lazily on the first getInstance call.
 */
package jp.alvono.recmusic.data.api

import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.OnetimeResponse
import jp.alvono.recmusic.data.api.service.OnetimeService
import app.result.Result

/**
 * @description: Client to get onetime response
 */

class OnetimeClient(
    private val service: OnetimeService, connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    companion object {
        /**
         * Volatile makes an instance stored by one thread visible to threads reading it outside
         * the lock.
         */
        @Volatile
        private var instance: OnetimeClient? = null

        fun getInstance(
            service: OnetimeService,
            connectivityHelper: NetworkChecker,
        ): OnetimeClient {
            // Double-checked locking: the second null check inside synchronized stops two threads
            // that both saw null from each creating a client. Once one exists, the arguments
            // passed to later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: OnetimeClient(
                    service,
                    connectivityHelper
                ).also { instance = it }
            }
        }
    }

    suspend fun getVideoDynamic(onetimeUrl: String): Result<OnetimeResponse.OnetimeVideoResponse> {
        return safeApiCall {
            service.getVideoOnetimeDynamicAsync(onetimeUrl)
        }.onFailure {
            // Only HttpResponseException failures get the extra message; other failures are left
            // as they are.
            if (it is HttpResponseException) {
                it.addMessage("Error getting OnetimeResponse data")
            }
        }
    }
}
