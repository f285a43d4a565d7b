package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.PickupResponse
import rg.Response
import tg.GET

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
