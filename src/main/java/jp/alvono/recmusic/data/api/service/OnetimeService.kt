package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.OnetimeResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * ワンタイムURL APIを呼び出すためのレトロフィットサービス
 */
interface OnetimeService {
    /**
     * ワンタイムURLを取得する(ダイナミック)
     * @param onetimeUrl ワンタイムURL
     */
    @Suppress("Unused")
    @GET
    @RequireAuth
    suspend fun getVideoOnetimeDynamicAsync(
        @Url onetimeUrl: String
    ): Response<OnetimeResponse.OnetimeVideoResponse>
}
