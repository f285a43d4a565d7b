/*
 * Fetches a gift's detail by id, and the gift list, through the service, each call wrapped in the
 * inherited safeApiCall, and hands back its Result. A failure whose exception is an
 * HttpResponseException gets a context message added, and the Result is returned unchanged either
 * way. getInstance keeps one shared client.
 */
package jp.alvono.recmusic.data.api

import jp.alvono.recmusic.data.api.response.GiftResponse
import jp.alvono.recmusic.data.api.service.GiftService
import app.webclient.NetworkChecker
import app.result.Result

class GiftClient (
    private val service: GiftService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    suspend fun getGiftDetail(giftId: Long): Result<GiftResponse.GiftDetailResponse> {
        val result = safeApiCall(
            apiCall = {service.getGiftDetailAsync(giftId)}
        )
        when (result) {
            is Result.Success -> Unit
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage("Error getting GiftDetailResponse data")
        }
        return result
    }

    suspend fun getGiftList(): Result<GiftResponse.GiftListResponse> {
        val result = safeApiCall (
            apiCall = {service.getGiftListAsync()}
        )
        when (result) {
            is Result.Success -> Unit
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage("Error getting GiftResponse data")
        }
        return result
    }

    companion object {
        @Volatile
        private var INSTANCE: GiftClient? = null
        fun getInstance(
            service: GiftService,
            connectivityHelper: NetworkChecker
        ): GiftClient {
            // The first call's service and connectivity helper stay in use, and the arguments of
            // later calls are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: GiftClient(
                    service,
                    connectivityHelper
                ).also {
                    INSTANCE = it
                }
            }
        }
    }
}
