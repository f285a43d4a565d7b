package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.InformationResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * インフォメーションAPIを呼び出すためのレトロフィットインタフェース
 */
interface InformationService {
    /**
     * お知らせ情報を取得
     */
    @GET("information/list")
    @RequireAuth
    suspend fun getInformationAsync(): Response<InformationResponse.InformationListResponse>
}
