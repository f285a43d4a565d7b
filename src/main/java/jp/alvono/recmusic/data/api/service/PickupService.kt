package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.PickupResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * ピクアップ取得APIを呼び出すためのレトロフィットインタフェース
 */
interface PickupService {
    /**
     * ピックアップ動画を取得
     */
    @GET("pickup/video")
    @RequireAuth
    suspend fun getPickupVideoListAsync(): Response<PickupResponse.PickupVideoResponse>
}
