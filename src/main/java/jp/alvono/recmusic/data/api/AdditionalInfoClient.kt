/*
 * Fetches extra information for a track by running the service call inside the base class's
 * safeApiCall, then adds a context message to HTTP failures; one client is shared through a lazily
 * built singleton.
 */
package jp.alvono.recmusic.data.api

import androidx.compose.runtime.internal.StabilityInferred
import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.AdditionalInfoResponse
import jp.alvono.recmusic.data.api.service.AdditionalInfoService
import app.result.Result

@StabilityInferred(parameters = 0)
class AdditionalInfoClient(
    private val service: AdditionalInfoService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {


    /**
     * The original Result is returned as is; only a Failure holding an HttpResponseException gets
     * the extra message.
     */
    suspend fun getMusicAdditionalInfo(trackId: Long): Result<AdditionalInfoResponse.MusicAdditionalInfoResponse> =
        safeApiCall { service.getMusicAdditionalInfoAsync(trackId) }.also {
            (it as? Result.Failure)?.let { failure ->
                val e = failure.exception as? HttpResponseException
                e?.addMessage("Error getting AdditionalInfoResponse data")
            }
        }


    companion object {
        @Volatile
        private var INSTANCE: AdditionalInfoClient? = null

        fun getInstance(
            service: AdditionalInfoService,
            connectivityHelper: NetworkChecker
        ): AdditionalInfoClient {
            // The second null check inside the lock keeps two racing threads from each building a
            // client; after the first call, later arguments are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AdditionalInfoClient(
                    service, connectivityHelper
                ).also { INSTANCE = it }
            }
        }
    }


}
