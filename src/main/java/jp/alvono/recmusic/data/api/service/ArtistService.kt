package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.ArtistResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * アーティストAPIを呼び出すためのレトロフィットサービス
 */
interface ArtistService {
    /**
     * アーティスト詳細情報を取得
     * @param artistId アーティストID
     */
    @GET("artist/detail/{artistId}")
    @RequireAuth
    suspend fun getArtistDetailAsync(@Path("artistId") artistId: Long): Response<ArtistResponse.ArtistDetailResponse>

    /**
     * アーティスト動画リスト情報を取得
     * @param artistId アーティストID
     */
    @GET("artist/video/{artistId}")
    @RequireAuth
    suspend fun getArtistVideoListAsync(@Path("artistId") artistId: Long): Response<ArtistResponse.ArtistVideoListResponse>

    /**
     * アーティスト(もっと見る:アルバム)
     * @param artistId アーティストID
     * @param offset 次ページ取得ポイント
     */
    @GET("artist/attach/album/{artistId}")
    @RequireAuth
    suspend fun getArtistAddAlbumListAsync(
        @Path("artistId") artistId: Long,
        @Query("offset") offset: Int
    ): Response<ArtistResponse.AddArtistAlbumListResponse>

    /**
     * アーティスト(もっと見る:楽曲)
     * @param artistId アーティストID
     * @param offset 次ページ取得ポイント
     */
    @GET("artist/attach/music/{artistId}")
    @RequireAuth
    suspend fun getArtistAddMusicListAsync(
        @Path("artistId") artistId: Long,
        @Query("offset") offset: Int
    ): Response<ArtistResponse.AddArtistMusicListResponse>

    /**
     * アーティスト(もっと見る:関連プレイリスト)
     * @param artistId アーティストID
     * @param offset 次ページ取得ポイント
     */
    @GET("artist/attach/related-playlist/{artistId}")
    @RequireAuth
    suspend fun getArtistAddRelatedPlaylistListAsync(
        @Path("artistId") artistId: Long,
        @Query("offset") offset: Int
    ): Response<ArtistResponse.AddArtistRelatedPlaylistListResponse>

    /**
     * アーティスト(もっと見る:関連ユーザプレイリスト)
     * @param artistId アーティストID
     * @param offset 次ページ取得ポイント
     */
    @GET("artist/attach/related-user-playlist/{artistId}")
    @RequireAuth
    suspend fun getArtistAddRelatedUserPlaylistListAsync(
        @Path("artistId") artistId: Long,
        @Query("offset") offset: Int
    ): Response<ArtistResponse.AddArtistRelatedUserPlaylistListResponse>
}
