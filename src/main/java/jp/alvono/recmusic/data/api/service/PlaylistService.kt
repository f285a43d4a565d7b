/*
 * Declares the Retrofit endpoints for playlists: theme playlist lists and pages, playlist detail
 * and play lists, the playlist under playlist/theme/towerrecords, per-profile user playlists, and
 * the two recommendation feeds under recommend/. Each method carries @RequireAuth and is a suspend
 * call returning Retrofit's Response. Callers therefore check isSuccessful and handle a null body
 * rather than catching HTTP errors, while network failures still throw. The theme calls, including
 * the towerrecords one, decode into PlaylistResponse.ThemePlaylistResponseImpl. The detail, play
 * and user-playlist calls each have their own response type.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.UserPlaylistResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getThemePlaylistAsync is overloaded three ways, and Kotlin picks the overload by argument count.
 * With no arguments it lists all themes. With themeId alone it fetches playlist/theme/{themeId}.
 * With themeId, limit and offset it fetches the same path with a page window; for example, (7, 20,
 * 40) requests playlist/theme/7?limit=20&offset=40. limit and offset are plain Int values passed
 * through without checks.
 */
interface PlaylistService {

    /**
     * /playlist/theme/list - テーマプレイリスト
     * テーマプレイリストの一覧を取得する。
     */
    @RequireAuth
    @GET("playlist/theme/list")
    suspend fun getThemePlaylistAsync(): Response<PlaylistResponse.ThemePlaylistResponseImpl>

    /**
     * /playlist/theme/{themeId} - テーマプレイリスト
     * テーマIDのプレイリストを取得する。
     */
    @RequireAuth
    @GET("playlist/theme/{themeId}")
    suspend fun getThemePlaylistAsync(
            @Path("themeId") themeId: Long
    ): Response<PlaylistResponse.ThemePlaylistResponseImpl>

    /**
     * /playlist/theme/{themeId} - テーマプレイリスト
     * テーマIDのプレイリストを件数・位置を指定して取得する。
     */
    @RequireAuth
    @GET("playlist/theme/{themeId}")
    suspend fun getThemePlaylistAsync(
            @Path("themeId") themeId: Long,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Response<PlaylistResponse.ThemePlaylistResponseImpl>

    /**
     * /playlist/detail/{playlistId} プレイリスト詳細
     * プレイリスト情報、プレイリストに含まれるトラック一覧を取得する。
     */
    @RequireAuth
    @GET("playlist/detail/{playlistId}")
    suspend fun getPlaylistDetailAsync(
            @Path("playlistId") playlistId: Long
    ): Response<PlaylistResponse.PlaylistDetailResponse>

    /**
     * /playlist/play/{playlistId} - プレイリスト再生
     * プレイリストに含まれるトラック一覧を取得する。
     */
    @RequireAuth
    @GET("playlist/play/{playlistId}")
    suspend fun getPlaylistPlayAsync(
            @Path("playlistId") playlistId: Long
    ): Response<PlaylistResponse.PlaylistPlayResponse>

    /**
     * /playlist/theme/towerrecords
     * 紐付いているプレイリストを取得する。
     */
    @RequireAuth
    @GET("playlist/theme/towerrecords")
    suspend fun getTowerRecordsPlaylistAsync(): Response<PlaylistResponse.ThemePlaylistResponseImpl>

    /**
     * /playlist/user/list/{profileId} - ユーザプレイリスト一覧
     * ユーザプレイリスト一覧を取得する。
     */
    @RequireAuth
    @GET("playlist/user/list/{profileId}")
    suspend fun getUserPlaylistListAsync(
            @Path("profileId") profileId: Long
    ): Response<UserPlaylistResponse.UserPlaylistListResponse>

    /**
     * /playlist/user/detail/{profileId}/{userPlaylistId} - ユーザプレイリスト詳細
     * ユーザプレイリスト情報、トラック一覧を取得する。
     */
    @RequireAuth
    @GET("playlist/user/detail/{profileId}/{userPlaylistId}")
    suspend fun getUserPlaylistDetailAsync(
            @Path("profileId") profileId: Long,
            @Path("userPlaylistId") userPlaylistId: Long
    ): Response<UserPlaylistResponse.UserPlaylistDetailResponse>

    /**
     * /recommend/playlist - おすすめプレイリスト
     * おすすめのプレイリストを取得する。
     */
    @RequireAuth
    @GET("recommend/playlist")
    suspend fun getRecommendPlaylistAsync(): Response<PlaylistResponse.RecommendResponseImpl>

    /**
     * /recommend/artist-playlist - 今日の1枚
     * アーティストのプレイリストおすすめを取得する。
     */
    @RequireAuth
    @GET("recommend/artist-playlist")
    suspend fun getRecommendArtistPlaylistAsync(): Response<PlaylistResponse.RecommendArtistResponseImpl>
}
