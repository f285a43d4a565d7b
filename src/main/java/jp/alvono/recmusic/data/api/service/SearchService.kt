/*
 * Declares the search endpoints: one free-word search across all categories, plus six per-category
 * searches for albums, artists, music, playlists, tie-ups and videos. Each call is a suspend GET
 * under @RequireAuth that returns Retrofit's Response. A non-2xx status therefore yields
 * isSuccessful false and a null body instead of an exception. The overall search decodes into
 * FreewordSearchResponse, and each category search has its own response type.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.FreewordSearchResponse
import jp.alvono.recmusic.data.api.response.SearchAlbumResponse
import jp.alvono.recmusic.data.api.response.SearchArtistResponse
import jp.alvono.recmusic.data.api.response.SearchMusicResponse
import jp.alvono.recmusic.data.api.response.SearchPlaylistResponse
import jp.alvono.recmusic.data.api.response.SearchTieupResponse
import jp.alvono.recmusic.data.api.response.SearchVideoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * searchFreewordAsync takes only a keyword, while the category searches add limit and offset for
 * paging. For example, keyword "abc" with limit 30 and offset 60 requests
 * search/music?keyword=abc&limit=30&offset=60, asking for up to 30 results starting at offset 60.
 * Retrofit URL-encodes the keyword, so spaces and non-ASCII text are percent-encoded.
 */
interface SearchService {

    /**
     * /search - フリーワード検索
     * フリーワードでの検索処理を行う。
     */
    @RequireAuth
    @GET("search")
    suspend fun searchFreewordAsync(
            @Query("keyword") keyword: String
    ): Response<FreewordSearchResponse>

    /**
     * /search/album - アルバム検索
     * アルバムでの検索処理を行う。
     */
    @RequireAuth
    @GET("search/album")
    suspend fun searchFreewordAlbumAsync(
            @Query("keyword") keyword: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Response<SearchAlbumResponse>

    /**
     * /search/artist - アーティスト検索
     * アーティストでの検索処理を行う。
     */
    @RequireAuth
    @GET("search/artist")
    suspend fun searchFreewordArtistAsync(
            @Query("keyword") keyword: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Response<SearchArtistResponse>

    /**
     * /search/music - ミュージック検索
     * ミュージックでの検索処理を行う。
     */
    @RequireAuth
    @GET("search/music")
    suspend fun searchFreewordMusicAsync(
            @Query("keyword") keyword: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Response<SearchMusicResponse>

    /**
     * /search/playlist - プレイリスト検索
     * プレイリストでの検索処理を行う。
     */
    @RequireAuth
    @GET("search/playlist")
    suspend fun searchFreewordPlaylistAsync(
            @Query("keyword") keyword: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Response<SearchPlaylistResponse>

    /**
     * /search/tieup - タイアップ検索
     * タイアップでの検索処理を行う。
     */
    @RequireAuth
    @GET("search/tieup")
    suspend fun searchFreewordTieupAsync(
            @Query("keyword") keyword: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Response<SearchTieupResponse>

    /**
     * /search/video - ビデオ検索
     * ビデオでの検索処理を行う。
     */
    @RequireAuth
    @GET("search/video")
    suspend fun searchFreewordVideoAsync(
            @Query("keyword") keyword: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Response<SearchVideoResponse>
}
