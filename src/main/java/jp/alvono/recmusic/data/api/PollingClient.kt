/*
 * Sends collected play-history entries to PollingService and returns the outcome as a Result.
 * postPolling converts the list into a PollingPushRequest and posts it through safeApiCall.
 * Failures caused by an HttpResponseException are tagged with a context message before being
 * returned. The companion hands out one shared client, created on the first request.
 */
package jp.alvono.recmusic.data.api

import androidx.compose.runtime.internal.StabilityInferred
import app.result.Result
import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.request.PollingRequest
import jp.alvono.recmusic.data.api.response.PollingResponse
import jp.alvono.recmusic.data.api.service.PollingService
import jp.alvono.recmusic.model.PlayHistory

@StabilityInferred(parameters = 0)
class PollingClient(
    val service: PollingService,
    connectivityHelper: NetworkChecker,
) : AbstractFrontClient(connectivityHelper) {

    /**
     * 再生履歴をポーリング送信します。
     * @return PollingPushResponse
     */
    suspend fun postPolling(
        pollings: List<PlayHistory.Default>,
    ): Result<PollingResponse.PollingPushResponse> {
        return safeApiCall {
            // The request is built inside the block given to safeApiCall, so the conversion runs
            // as part of the wrapped call rather than before it.
            val pollingRequest = PollingRequest.PollingPushRequest.toPollingPushRequest(pollings)
            service.postPollingAsync(pollingRequest)
        }.apply {
            if (this is Result.Failure) {
                (this.exception as? HttpResponseException)?.addMessage(
                    "Error getting PollingResponse data",
                )
            }
        }
    }

    companion object {
        @Volatile
        private var instance: PollingClient? = null

        fun getInstance(
            service: PollingService,
            connectivityHelper: NetworkChecker,
        ): PollingClient {
            // Once an instance exists, the service and connectivityHelper passed to later calls
            // are not used.
            return instance ?: synchronized(this) {
                instance ?: PollingClient(
                    service = service,
                    connectivityHelper = connectivityHelper,
                ).also { instance = it }
            }
        }
    }
}
