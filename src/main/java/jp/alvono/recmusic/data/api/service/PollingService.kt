/*
 * Declares the single push-polling call: POST polling/push with a PollingPushRequest body,
 * returning the decoded PollingPushResponse inside Retrofit's Response.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.request.PollingRequest
import jp.alvono.recmusic.data.api.response.PollingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The body is serialized by the converter registered on the Retrofit instance, and the fixed
 * header marks it as JSON.
 */
interface PollingService {

    /**
     * /polling/push - ポーリング
     * プッシュのポーリングを行う。
     */
    @RequireAuth
    @Headers("Content-Type: application/json")
    @POST("polling/push")
    suspend fun postPollingAsync(
            @Body pollingRequest: PollingRequest.PollingPushRequest
    ): Response<PollingResponse.PollingPushResponse>
}
