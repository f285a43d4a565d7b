/*
 * Declares the account-linking calls under tower-connect: a GET for the current link settings, a
 * POST login that carries a TowerConnectLoginRequest as a JSON body, and a POST logout. Login and
 * logout share the AccountAssociationResponse type, while settings has its own.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.request.TowerConnectRequest
import jp.alvono.recmusic.data.api.response.TowerConnectResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface TowerConnectService {

    /**
     * /tower-connect/settings - 連携設定情報
     */
    @RequireAuth
    @GET("tower-connect/settings")
    suspend fun towerConnectSettingAsync(): Response<TowerConnectResponse.SettingResponse>

    /**
     * /tower-connect/login - アカウント連携
     * 連携するアカウント一覧を取得する。
     */
    @RequireAuth
    @Headers("Content-Type: application/json")
    @POST("tower-connect/login")
    suspend fun towerConnectLoginAsync(
            @Body towerConnectLoginRequest: TowerConnectRequest.TowerConnectLoginRequest
    ): Response<TowerConnectResponse.AccountAssociationResponse>

    /**
     * /tower-connect/logout - アカウント連携解除
     */
    @RequireAuth
    @POST("tower-connect/logout")
    suspend fun towerConnectLogoutAsync(): Response<TowerConnectResponse.AccountAssociationResponse>
}
