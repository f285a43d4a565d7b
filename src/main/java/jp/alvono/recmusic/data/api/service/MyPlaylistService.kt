package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.request.MyPlaylistRequest
import jp.alvono.recmusic.data.api.response.MyPlaylistResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * マイプレイリストAPIを呼び出すためのレトロフィットインタフェース
 */
interface MyPlaylistService {
    /**
     * マイプレイリスト詳細情報を取得
     * @param myPlaylistId マイプレイリストID
     */
    @GET("my-playlist/detail/{myPlaylistId}")
    @RequireAuth
    suspend fun getMyPlaylistDetailAsync(
        @Path("myPlaylistId") myPlaylistId: Long
    ): Response<MyPlaylistResponse.MyPlaylistDetailResponse>

    /**
     * マイプレイリスト楽曲検索結果を取得
     * @param keyword キーワード
     */
    @GET("my-playlist/music/search")
    @RequireAuth
    suspend fun getMyPlaylistMusicSearchAsync(
        @Query("keyword") keyword: String?
    ): Response<MyPlaylistResponse.MyPlaylistMusicSearchResponse>

    /**
     * マイプレイリスト一覧の取得
     */
    @GET("my-playlist/list")
    @RequireAuth
    suspend fun getMyPlaylistListAsync(): Response<MyPlaylistResponse.MyPlaylistListResponse>

    /**
     * マイプレイリストに楽曲追加
     * @param addMusicMyPlaylistListRequest マイプレイリスト楽曲追加API用リクエスト
     */
    @Headers("Content-Type: application/json")
    @POST("my-playlist/music/add")
    @RequireAuth
    suspend fun postAddMusicMyPlaylistAsync(
        @Body addMusicMyPlaylistListRequest: MyPlaylistRequest.AddMusicMyPlaylistListRequest
    ): Response<MyPlaylistResponse.AddMusicMyPlaylistListResponse>

    /**
     * マイプレイリスト追加
     * @param addMyPlaylistListRequest マイプレイリスト追加API用リクエスト
     */
    @Headers("Content-Type: application/json")
    @POST("my-playlist/add")
    @RequireAuth
    suspend fun postAddMyPlaylistAsync(
        @Body addMyPlaylistListRequest: MyPlaylistRequest.AddMyPlaylistListRequest
    ): Response<MyPlaylistResponse.AddMyPlaylistListResponse>

    /**
     * マイプレイリスト楽曲ソート(編集)
     * @param editMyPlaylistListRequest マイプレイリスト編集API用リクエスト
     */
    @Headers("Content-Type: application/json")
    @POST("my-playlist/music/sort")
    @RequireAuth
    suspend fun postEditMyPlaylistAsync(
        @Body editMyPlaylistListRequest: MyPlaylistRequest.EditMyPlaylistListRequest
    ): Response<MyPlaylistResponse.MyPlaylistDetailResponse>

    /**
     * プレイリストソート(一覧表示用)
     * @param myPlaylistListSortRequest マイプレイリストリスト順更新API用リクエスト
     */
    @Headers("Content-Type: application/json")
    @POST("my-playlist/sort")
    @RequireAuth
    suspend fun postMyPlaylistSortAsync(
        @Body myPlaylistListSortRequest: MyPlaylistRequest.MyPlaylistListSortRequest
    ): Response<MyPlaylistResponse.MyPlaylistListResponse>
}
