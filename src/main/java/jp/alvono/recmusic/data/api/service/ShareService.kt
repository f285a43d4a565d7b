/*
 * Declares three calls that fetch the text to share for a music track, an album or a playlist.
 * Each takes a Long path ID and decodes into the same ShareResponse.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.ShareResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * app is a required query value sent with every share call, and the methods differ only in their
 * path segment. For example, getShareAlbumAsync(5, x) requests share/album/5?app=x.
 */
interface ShareService {

    /**
     * /share/music/{trackId} シェア(ミュージック)
     * ミュージックシェア時の本文を取得する
     */
    @RequireAuth
    @GET("share/music/{trackId}")
    suspend fun getShareMusicAsync(
        @Path("trackId") trackId: Long,
        @Query("app") app: String
    ): Response<ShareResponse>

    /**
     * /share/album/{albumId} シェア(アルバム)
     * アルバムシェア時の本文を取得する
     */
    @RequireAuth
    @GET("share/album/{albumId}")
    suspend fun getShareAlbumAsync(
        @Path("albumId") albumId: Long,
        @Query("app") app: String
    ): Response<ShareResponse>

    /**
     * /share/playlist/{playlistId} シェア(プレイリスト)
     * プレイリストシェア時の本文を取得する
     */
    @RequireAuth
    @GET("share/playlist/{playlistId}")
    suspend fun getSharePlaylistAsync(
        @Path("playlistId") playlistId: Long,
        @Query("app") app: String
    ): Response<ShareResponse>
}
