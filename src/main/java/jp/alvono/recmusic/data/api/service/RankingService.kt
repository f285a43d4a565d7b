/*
 * Declares three parameterless ranking fetches, for music, video and playlists. Each is a suspend
 * GET that decodes into its own RankingResponse subtype, wrapped in Retrofit's Response.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.RankingResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * With no arguments, each request is only the bare path. HTTP error statuses surface through
 * isSuccessful rather than as exceptions.
 */
interface RankingService {

    /**
     * /ranking/music - ミュージックランキング
     * ミュージックランキングを取得する。
     */
    @RequireAuth
    @GET("ranking/music")
    suspend fun getRankingMusicAsync(): Response<RankingResponse.RankingMusicResponse>

    /**
     * /ranking/video - ビデオランキング
     * ビデオランキングを取得する。
     */
    @RequireAuth
    @GET("ranking/video")
    suspend fun getRankingVideoAsync(): Response<RankingResponse.RankingVideoResponse>

    /**
     * /ranking/playlist - プレイリストランキング
     * プレイリストランキングを取得する。
     */
    @RequireAuth
    @GET("ranking/playlist")
    suspend fun getRankingPlaylistAsync(): Response<RankingResponse.RankingPlaylistResponse>
}
