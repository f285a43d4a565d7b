/*
 * Declares one parameterless GET, shop/logout, under @RequireAuth. Although it changes server
 * state, it sends no body, and it decodes into ShopResponse.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.ShopResponse
import retrofit2.Response
import retrofit2.http.GET

interface ShopService {

    /**
     * /shop/logout - 店内ID停止
     * 紐付けられた店内IDを停止し、ログアウトを行う。
     */
    @RequireAuth
    @GET("shop/logout")
    suspend fun stopPlayAsShopUserAsync(): Response<ShopResponse>
}
