package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.AlbumResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * アルバムAPIを呼び出すためのレトロフィットサービス
 */
interface AlbumService {
    /**
     * アルバム詳細情報を取得
     * @param albumId アルバムID
     */
    @GET("album/detail/{albumId}")
    @RequireAuth
    suspend fun getAlbumDetailAsync(@Path("albumId") albumId: Long): Response<AlbumResponse.AlbumDetailResponse>

    /**
     * アルバーム追加(関連プレイリスト)
     * @param albumId アルバムId
     * @param offset 次ページ取得ポイント
     */
    @GET("album/attach/related-playlist/{albumId}")
    @RequireAuth
    suspend fun getAlbumAddRelatedPlaylistListAsync(
        @Path("albumId") albumId: Long,
        @Query("offset") offset: Int
    ): Response<AlbumResponse.AddAlbumRelatedPlaylistListResponse>

    /**
     * アルバム追加(関連ユーザプレイリスト)
     * @param albumId アルバムId
     * @param offset 次ページ取得ポイント
     */
    @GET("album/attach/related-user-playlist/{albumId}")
    @RequireAuth
    suspend fun getAlbumAddRelatedUserPlaylistListAsync(
        @Path("albumId") albumId: Long,
        @Query("offset") offset: Int
    ): Response<AlbumResponse.AddAlbumRelatedUserPlaylistListResponse>

    /**
     * レコメンドアルバムを取得
     */
    @GET("recommend/album")
    @RequireAuth
    suspend fun getRecommendAlbumAsync(): Response<AlbumResponse.RecommendAlbumListResponse>

    /**
     * 新着アルバム取得APIを呼び出す
     */
    @GET("album/newrelease/list")
    @RequireAuth
    suspend fun getNewReleaseAlbumAsync(): Response<AlbumResponse.NewReleaseAlbumListResponse>
}
