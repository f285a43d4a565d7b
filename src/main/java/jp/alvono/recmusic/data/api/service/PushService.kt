/*
 * Declares two push-notification calls under @RequireAuth. push/register sends a registration ID,
 * and push/open reports that a message was opened; both decode into PushResponse.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.PushResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * regId and msgId are non-null and are sent as the regid and msgid query values, URL-encoded by
 * Retrofit. An empty string is still sent, as an empty value.
 */
interface PushService {

    /**
     * /push/open - プッシュ通知の開封ログ
     * プッシュ通知を開封したことを通知する。
     */
    @RequireAuth
    @GET("push/open/")
    suspend fun getPushOpenAsync(
            @Query("regid") regId: String,
            @Query("msgid") msgId: String
    ): Response<PushResponse>

    /**
     * /push/register - プッシュ通知の登録
     * プッシュ通知へ登録を行う。
     */
    @RequireAuth
    @GET("push/register")
    suspend fun getPushRegisterAsync(
            @Query("regid") regId: String
    ): Response<PushResponse>
}
