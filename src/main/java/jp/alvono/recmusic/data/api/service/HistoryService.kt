package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.request.HistoryRequest
import jp.alvono.recmusic.data.api.response.HistoryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 履歴APIを呼び出すためのレトロフィットインタフェース
 */
interface HistoryService {
    /**
     * 再生履歴アルバムを取得
     */
    @GET("history/album")
    @RequireAuth
    suspend fun getHistoryAlbumAsync(): Response<HistoryResponse.HistoryAlbumResponse>

    /**
     * 再生履歴楽曲を取得
     */
    @GET("history/music")
    @RequireAuth
    suspend fun getHistoryMusicAsync(): Response<HistoryResponse.HistoryMusicResponse>

    /**
     * 再生履歴楽曲を削除
     * @param deleteHistoryMusicRequest 再生履歴楽曲削除API用リクエスト
     */
    @Headers("Content-Type: application/json")
    @POST("history/music/delete")
    @RequireAuth
    suspend fun postDeleteHistoryMusicAsync(
        @Body deleteHistoryMusicRequest: HistoryRequest.DeleteHistoryMusicRequest
    ): Response<HistoryResponse.DeleteHistoryMusicResponse>

    /**
     * 再生履歴プレイリストを取得
     */
    @GET("history/playlist")
    @RequireAuth
    suspend fun getHistoryPlaylistAsync(): Response<HistoryResponse.HistoryPlaylistResponse>

    /**
     * 再生履歴ビデオを取得
     */
    @GET("history/video")
    @RequireAuth
    suspend fun getHistoryVideoAsync(): Response<HistoryResponse.HistoryVideoResponse>

    /**
     * 再生履歴ビデオを削除
     * @param deleteHistoryVideoRequest 再生履歴ビデオ削除API用リクエスト
     */
    @Headers("Content-Type: application/json")
    @POST("history/video/delete")
    @RequireAuth
    suspend fun postDeleteHistoryVideoAsync(
        @Body deleteHistoryVideoRequest: HistoryRequest.DeleteHistoryVideoRequest
    ): Response<HistoryResponse.DeleteHistoryVideoResponse>
}
