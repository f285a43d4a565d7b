/*
 * Declares the Retrofit calls that read and change the signed-in user's favorites for five kinds
 * of item: albums, artists, music tracks, playlists and videos. Each kind has a GET call that
 * lists its favorites, plus POST add and delete calls that put the item's ID into the URL path.
 * User playlists are added or removed with both a profile ID and a user playlist ID, and those
 * calls share the playlist response type with the ordinary playlist calls. Every add or delete
 * call returns the same response type as the list call for its kind, so a caller can handle both
 * with the same code. Every call carries RequireAuth and is a suspend function returning a
 * Retrofit Response, so an HTTP error status comes back inside the Response instead of being
 * thrown, and the caller must check the status and the possibly null body itself.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.FavoriteResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * お気に入りAPIを呼び出すためのレトロフィットインタフェース
 */
interface FavoriteService {
    /**
     * お気に入りアルバムを取得
     */
    @GET("favorite/album/list")
    @RequireAuth
    suspend fun getFavoriteAlbumAsync(): Response<FavoriteResponse.FavoriteAlbumResponse>

    /**
     * お気に入りアルバムに追加
     * @param albumId アルバムID
     */
    @POST("favorite/album/add/{albumId}")
    @RequireAuth
    suspend fun postAddFavoriteAlbumAsync(
        @Path("albumId") albumId: Long
    ): Response<FavoriteResponse.FavoriteAlbumResponse>

    /**
     * お気に入りアルバムから削除
     * @param albumId アルバムID
     */
    @POST("favorite/album/delete/{albumId}")
    @RequireAuth
    suspend fun postDeleteFavoriteAlbumAsync(
        @Path("albumId") albumId: Long
    ): Response<FavoriteResponse.FavoriteAlbumResponse>

    /**
     * お気に入りアーティストを取得
     */
    @GET("favorite/artist/list")
    @RequireAuth
    suspend fun getFavoriteArtistAsync(): Response<FavoriteResponse.FavoriteArtistResponse>

    /**
     * お気に入りアーティストに追加
     * @param artistId アーティストID
     */
    @POST("favorite/artist/add/{artistId}")
    @RequireAuth
    suspend fun postAddFavoriteArtistAsync(
        @Path("artistId") artistId: Long
    ): Response<FavoriteResponse.FavoriteArtistResponse>

    /**
     * お気に入りアーティストから削除
     * @param artistId アーティストID
     */
    @POST("favorite/artist/delete/{artistId}")
    @RequireAuth
    suspend fun postDeleteFavoriteArtistAsync(
        @Path("artistId") artistId: Long
    ): Response<FavoriteResponse.FavoriteArtistResponse>

    /**
     * お気に入り楽曲を取得
     */
    @GET("favorite/music/list")
    @RequireAuth
    suspend fun getFavoriteMusicAsync(): Response<FavoriteResponse.FavoriteMusicResponse>

    /**
     * お気に入り楽曲に追加
     * @param trackId 楽曲ID
     */
    @POST("favorite/music/add/{trackId}")
    @RequireAuth
    suspend fun postAddFavoriteMusicAsync(
        @Path("trackId") trackId: Long
    ): Response<FavoriteResponse.FavoriteMusicResponse>

    /**
     * お気に入り楽曲から削除
     * @param trackId 楽曲ID
     */
    @POST("favorite/music/delete/{trackId}")
    @RequireAuth
    suspend fun postDeleteFavoriteMusicAsync(
        @Path("trackId") trackId: Long
    ): Response<FavoriteResponse.FavoriteMusicResponse>

    /**
     * お気に入りプレイリストを取得
     */
    @GET("favorite/playlist/list")
    @RequireAuth
    suspend fun getFavoritePlaylistAsync(): Response<FavoriteResponse.FavoritePlaylistResponse>

    /**
     * お気に入りプレイリストに追加
     * @param playlistId プレイリストID
     */
    @POST("favorite/playlist/add/{playlistId}")
    @RequireAuth
    suspend fun postAddFavoritePlaylistAsync(
        @Path("playlistId") playlistId: Long
    ): Response<FavoriteResponse.FavoritePlaylistResponse>

    /**
     * お気に入りプレイリストから削除
     * @param playlistId プレイリストID
     */
    @POST("favorite/playlist/delete/{playlistId}")
    @RequireAuth
    suspend fun postDeleteFavoritePlaylistAsync(
        @Path("playlistId") playlistId: Long
    ): Response<FavoriteResponse.FavoritePlaylistResponse>

    /**
     * お気に入りユーザープレイリストに追加
     * @param profileId プロフィールID
     * @param userPlaylistId ユーザプレイリストID
     */
    @POST("favorite/user/playlist/add/{profileId}/{userPlaylistId}")
    @RequireAuth
    suspend fun postAddFavoriteUserPlaylistAsync(
        @Path("profileId") profileId: Long,
        @Path("userPlaylistId") userPlaylistId: Long
    ): Response<FavoriteResponse.FavoritePlaylistResponse>

    /**
     * お気に入りユーザープレイリストから削除
     * @param profileId プロフィールID
     * @param userPlaylistId ユーザプレイリストID
     */
    @POST("favorite/user/playlist/delete/{profileId}/{userPlaylistId}")
    @RequireAuth
    suspend fun postDeleteFavoriteUserPlaylistAsync(
        @Path("profileId") profileId: Long,
        @Path("userPlaylistId") userPlaylistId: Long
    ): Response<FavoriteResponse.FavoritePlaylistResponse>

    /**
     * お気に入りビデオを取得
     */
    @GET("favorite/video/list")
    @RequireAuth
    suspend fun getFavoriteVideoAsync(): Response<FavoriteResponse.FavoriteVideoResponse>

    /**
     * お気に入りビデオに追加
     * @param trackId ビデオID
     */
    @POST("favorite/video/add/{trackId}")
    @RequireAuth
    suspend fun postAddFavoriteVideoAsync(
        @Path("trackId") trackId: Long
    ): Response<FavoriteResponse.FavoriteVideoResponse>

    /**
     * お気に入りビデオから削除
     * @param trackId ビデオID
     */
    @POST("favorite/video/delete/{trackId}")
    @RequireAuth
    suspend fun postDeleteFavoriteVideoAsync(
        @Path("trackId") trackId: Long
    ): Response<FavoriteResponse.FavoriteVideoResponse>

    /**
     * The constant holds 20000 milliseconds, which is 20 seconds. Because it sits in a companion
     * object, other code can read it as FavoriteService.COMMUNICATION_TIMEOUT_MILLISECONDS without
     * an instance of the service. None of the Retrofit annotations on this interface apply it, so
     * it only limits a call where other code passes it to a client or a timeout wrapper.
     */
    companion object {
        // コミュニケーションタイムアウトミリ秒
        const val COMMUNICATION_TIMEOUT_MILLISECONDS: Long = 20000
    }
}
