package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.HomeResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * ホームAPIを呼び出すためのレトロフィットサービス
 */
interface HomeService {
    /**
     * ホームAPI
     */
    @GET("home")
    @RequireAuth
    suspend fun getHomeAsync(): Response<HomeResponse>
}
