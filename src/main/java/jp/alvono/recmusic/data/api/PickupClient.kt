/*
 * Fetches the pickup video list from PickupService through the inherited safeApiCall, so callers
 * get a Result instead of a raw response. The companion hands out one shared client, created on
 * the first request.
 */
package jp.alvono.recmusic.data.api

import androidx.compose.runtime.internal.StabilityInferred
import app.result.Result
import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.PickupResponse
import jp.alvono.recmusic.data.api.service.PickupService

@StabilityInferred(parameters = 0)
class PickupClient(
    private val service: PickupService,
    connectivityHelper: NetworkChecker,
) : AbstractFrontClient(connectivityHelper) {

    /**
     * ピックアップ動画一覧を取得します。
     * @return PickupVideoResponse
     */
    suspend fun getPickupVideoList(): Result<PickupResponse.PickupVideoResponse> {
        return safeApiCall {
            service.getPickupVideoListAsync()
        }.apply {
            // apply returns the same Result. Only a Failure whose exception is an
            // HttpResponseException gets the extra message; successes and other exceptions pass
            // through unchanged.
            if (this is Result.Failure) {
                (this.exception as? HttpResponseException)?.addMessage(
                    "Error getting PickupVideoResponse data",
                )
            }
        }
    }

    companion object {

        @Volatile
        private var instance: PickupClient? = null

        fun getInstance(
            service: PickupService,
            connectivityHelper: NetworkChecker,
        ): PickupClient {
            return instance ?: synchronized(this) {
                // This second null check runs under the lock, so two threads that race past the
                // first check do not each build a client.
                instance ?: PickupClient(
                    service = service,
                    connectivityHelper = connectivityHelper,
                ).also { instance = it }
            }
        }
    }
}
