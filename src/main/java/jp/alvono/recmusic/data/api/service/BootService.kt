package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.request.BootRequest
import jp.alvono.recmusic.data.api.response.BootResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 起動APIを呼び出すためのレトロフィットサービス
 */
interface BootService {
    /**
     * 起動情報を取得
     */
    @Headers("Content-Type: application/json")
    @POST("boot/info")
    @RequireAuth
    suspend fun postBootInfoAsync(
        @Body bootInfoRequest: BootRequest.BootInfoRequest
    ): Response<BootResponse.BootInfoResponse>

    /**
     * 起動情報を取得
     */
    @POST("boot/info")
    @RequireAuth
    suspend fun postBootInfoAsync(): Response<BootResponse.BootInfoResponse>

    /**
     * 起動情報を取得
     */
    @Headers("Content-Type: application/json")
    @POST("boot/info")
    @RequireAuth
    suspend fun postBootDebugInfoAsync(
        @Body bootInfoRequest: BootRequest.BootInfoRequest,
        @Header("x-trm-developer-app-flag") developerFlag: Int
    ): Response<BootResponse.BootInfoResponse>

    /**
     * 起動情報を取得
     */
    @POST("boot/info")
    @RequireAuth
    suspend fun postBootDebugInfoAsync(
        @Header("x-trm-developer-app-flag") developerFlag: Int
    ): Response<BootResponse.BootInfoResponse>
}
