package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.AdditionalInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 付加情報取得APIを呼び出すためのレトロフィットサービス
 */
interface AdditionalInfoService {
    /**
     * 楽曲付加情報を取得
     * @param trackId トラックID
     */
    @GET("additional-info/music/{trackId}")
    @RequireAuth
    suspend fun getMusicAdditionalInfoAsync(@Path("trackId") trackId: Long): Response<AdditionalInfoResponse.MusicAdditionalInfoResponse>
}
