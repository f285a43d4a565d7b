package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.GiftResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * ギフトAPIを呼び出すためのレトロフィットインタフェース
 */
interface GiftService {
    /**
     * ギフト詳細情報を取得
     * @param giftId ギフトID
     */
    @GET("gift/detail/{giftId}")
    @RequireAuth
    suspend fun getGiftDetailAsync(@Path("giftId") giftId: Long): Response<GiftResponse.GiftDetailResponse>

    /**
     * ギフトリストを取得
     */
    @GET("gift/list")
    @RequireAuth
    suspend fun getGiftListAsync(): Response<GiftResponse.GiftListResponse>
}
