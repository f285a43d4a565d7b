/*
 * Reports push notification events to PushService. getPushRegister sends a registration ID, and
 * getPushOpen sends a registration ID and message ID pair for an opened message. Both run their
 * service call through safeApiCall to return a Result. When the exception is an
 * HttpResponseException, each tags the Failure with a message naming the call. The companion keeps
 * one client, created on the first request.
 */
package jp.alvono.recmusic.data.api

import androidx.compose.runtime.internal.StabilityInferred
import app.result.Result
import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.PushResponse
import jp.alvono.recmusic.data.api.service.PushService

@StabilityInferred(parameters = 0)
class PushClient(
    private val service: PushService,
    connectivityHelper: NetworkChecker,
) : AbstractFrontClient(connectivityHelper) {

    /**
     * プッシュ開封状況送信
     * @param regId 登録ID
     * @param msgId メッセージID
     * @return PushResponse
     */
    suspend fun getPushOpen(regId: String, msgId: String): Result<PushResponse> {
        return safeApiCall {
            service.getPushOpenAsync(regId, msgId)
        }.apply {
            // Only the Failure branch is touched; apply hands back the same Result either way.
            if (this is Result.Failure) {
                (this.exception as? HttpResponseException)?.addMessage(
                    "Error getting PushOpen data",
                )
            }
        }
    }

    /**
     * プッシュ登録
     * @param regId 登録ID
     * @return PushResponse
     */
    suspend fun getPushRegister(regId: String): Result<PushResponse> {
        return safeApiCall {
            service.getPushRegisterAsync(regId)
        }.apply {
            if (this is Result.Failure) {
                (this.exception as? HttpResponseException)?.addMessage(
                    "Error getting PushRegister data",
                )
            }
        }
    }

    companion object {

        @Volatile
        private var instance: PushClient? = null

        fun getInstance(
            service: PushService,
            connectivityHelper: NetworkChecker,
        ): PushClient = instance ?: synchronized(this) {
            // The check is repeated under the lock so that a client created by another thread in
            // the meantime is reused. @Volatile makes that write visible across threads.
            instance ?: PushClient(
                service = service,
                connectivityHelper = connectivityHelper,
            ).also { instance = it }
        }
    }
}
