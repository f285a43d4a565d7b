/*
 * Declares the Retrofit endpoints behind playback. The play/start calls fetch metadata for a
 * single music or video item, an album, a playlist, a my-playlist or a user playlist. The
 * play/authorize calls grant playback of one track, play/over reports a finished play, and
 * play/token/video fetches a DASH token. Every method is a suspend function that carries
 * @RequireAuth and returns Retrofit's Response wrapper. An HTTP error status therefore does not
 * throw: callers must check isSuccessful before reading body, which is null on failure, while
 * transport errors do throw. Most calls decode into PlayResponse.PlayDefaultResponse, but the
 * three track-list variants use the album, playlist and user-playlist response types instead.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.AlbumResponse
import jp.alvono.recmusic.data.api.response.PlayResponse
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.UserPlaylistResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlayService {

    /**
     * /play/start/music - 再生開始(音楽)
     * ミュージックメタ情報を取得する。
     */
    @RequireAuth
    @GET("play/start/music")
    suspend fun getPlayStartMusicAsync(
            @Query("type") type: String? = null,
            @Query("fieldid") fieldId: String
    ): Response<PlayResponse.PlayDefaultResponse>

    /**
     * /play/start/video - 再生開始(ビデオ)
     * ビデオメタ情報を取得する。
     */
    @RequireAuth
    @GET("play/start/video")
    suspend fun getPlayStartVideoAsync(
            @Query("type") type: String? = null,
            @Query("fieldid") fieldId: String
    ): Response<PlayResponse.PlayDefaultResponse>

    /**
     * /play/start/album/{albumId} - 再生開始(アルバム)
     * アルバムIDに含まれるミュージックメタ情報を取得する。
     */
    @RequireAuth
    @GET("play/start/album/{albumId}")
    suspend fun getPlayStartAlbumAsync(
            @Path("albumId") albumId: Long,
            @Query("type") type: String? = null
    ): Response<PlayResponse.PlayDefaultResponse>

    /**
     * /play/start/album/{albumId}/musics - 再生開始(アルバムトラック)
     * アルバムIDに含まれるミュージックメタ情報を取得する。
     */
    @RequireAuth
    @GET("play/start/album/{albumId}/musics")
    suspend fun getPlayStartAlbumTracksAsync(
            @Path("albumId") albumId: Long,
            @Query("type") type: String? = null,
            @Query("fieldid") fieldId: String
    ): Response<AlbumResponse.AlbumDetailResponse>

    /**
     * /play/start/album/internal - 再生開始(オフライン)
     * オフライン音源の音源詳細を取得する。
     */
    @RequireAuth
    @GET("play/start/album/internal")
    suspend fun getPlayStartOfflineAlbumAsync(
            @Query("type") type: String? = null
    ): Response<PlayResponse.PlayDefaultResponse>

    /**
     * /play/start/playlist/{playlistId} - 再生開始(プレイリスト)
     * プレイリストIDに含まれるミュージックメタ情報を取得する。
     */
    @RequireAuth
    @GET("play/start/playlist/{playlistId}")
    suspend fun getPlayStartPlaylistAsync(
            @Path("playlistId") playlistId: Long,
            @Query("type") type: String? = null
    ): Response<PlayResponse.PlayDefaultResponse>

    /**
     * /play/start/my-playlist/{myPlaylistId} - 再生開始(マイプレイリスト)
     */
    @RequireAuth
    @GET("play/start/my-playlist/{myPlaylistId}")
    suspend fun getPlayStartMyPlaylistAsync(
            @Path("myPlaylistId") myPlaylistId: Long,
            @Query("type") type: String? = null
    ): Response<PlayResponse.PlayDefaultResponse>

    /**
     * /play/start/playlist/{playlistId}/musics - 再生開始(プレイリストトラック)
     * プレイリストIDに含まれるミュージックメタ情報を取得する。
     */
    @RequireAuth
    @GET("play/start/playlist/{playlistId}/musics")
    suspend fun getPlayStartPlaylistTracksAsync(
            @Path("playlistId") playlistId: Long,
            @Query("type") type: String? = null,
            @Query("fieldid") fieldId: String
    ): Response<PlaylistResponse.PlaylistDetailResponse>

    /**
     * /play/start/user-playlist/{profileId}/{userPlaylistId} - 再生開始(ユーザプレイリスト)
     * ユーザプレイリストIDに含まれるミュージックメタ情報を取得する。
     */
    @RequireAuth
    @GET("play/start/user-playlist/{profileId}/{userPlaylistId}")
    suspend fun getPlayStartUserPlaylistAsync(
            @Path("profileId") profileId: Long,
            @Path("userPlaylistId") userPlaylistId: Long,
            @Query("type") type: String? = null
    ): Response<PlayResponse.PlayDefaultResponse>

    /**
     * /play/start/user-playlist/{profileId}/{userPlaylistId}/musics - 再生開始(ユーザプレイリストトラック)
     * ユーザプレイリストIDに含まれるミュージックメタ情報を取得する。
     */
    @RequireAuth
    @GET("play/start/user-playlist/{profileId}/{userPlaylistId}/musics")
    suspend fun getPlayStartUserPlaylistTracksAsync(
            @Path("profileId") profileId: Long,
            @Path("userPlaylistId") playlistId: Long,
            @Query("type") type: String? = null,
            @Query("fieldid") fieldId: String
    ): Response<UserPlaylistResponse.UserPlaylistPlayResponse>

    /**
     * /play/authorize/{type: music/video}/{trackId} - 再生許可 (ミュージック/ビデオ)
     * 音源の再生を許可する。
     */
    @RequireAuth
    @GET("play/authorize/music/{trackId}")
    suspend fun getPlayAuthorizeMusicAsync(
            @Path("trackId") trackId: Long,
            @Query("timestamp") timestamp: Long,
            @Query("bitrate") bitrate: Int,
            @Query("fieldId") fieldId: String
    ): Response<PlayResponse.PlayDefaultResponse>

    /**
     * The doc comment above getPlayAuthorizeMusicAsync describes both authorize paths. Unlike the
     * music variant, this call sends only the track ID, as play/authorize/video/{trackId}, with no
     * timestamp, bitrate or field ID query values.
     */
    @RequireAuth
    @GET("play/authorize/video/{trackId}")
    suspend fun getPlayAuthorizeVideoAsync(
            @Path("trackId") trackId: Long
    ): Response<PlayResponse.PlayDefaultResponse>

    /**
     * /play/over - 再生終了
     * 再生終了した音源をサーバ側に通知する。
     */
    @RequireAuth
    @GET("play/over")
    suspend fun getPlayOverAsync(): Response<PlayResponse.PlayDefaultResponse>

    /**
     * /play/token/video/{trackId} - DASHトークン取得
     * 再生するミュージックビデオのDASHトークンを取得する。
     */
    @RequireAuth
    @GET("play/token/video/{trackId}")
    suspend fun getPlayTokenVideoAsync(
            @Path("trackId") trackId: Long
    ): Response<PlayResponse.PlayTokenVideoResponse>
}
