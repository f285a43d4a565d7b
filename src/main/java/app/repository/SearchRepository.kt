/*
 * Declares the app's searches, each suspending and wrapping its response in Result, next to
 * blocking calls that save, delete, read and trim search history.
 */
package app.repository

import jp.alvono.recmusic.data.api.response.FreewordSearchResponse
import jp.alvono.recmusic.data.api.response.SearchAlbumResponse
import jp.alvono.recmusic.data.api.response.SearchArtistResponse
import jp.alvono.recmusic.data.api.response.SearchMusicResponse
import jp.alvono.recmusic.data.api.response.SearchPlaylistResponse
import jp.alvono.recmusic.data.api.response.SearchTieupResponse
import jp.alvono.recmusic.data.api.response.SearchVideoResponse
import jp.alvono.recmusic.model.SearchResult
import app.result.Result

interface SearchRepository {
    /**
     * Most searches take a page number; the artist, playlist and album searches also take a page
     * size, and searchFreeword takes neither.
     */
    suspend fun searchMusic(value: String, page: Int): Result<SearchMusicResponse>
    suspend fun searchTieup(value: String, page: Int): Result<SearchTieupResponse>
    suspend fun searchFreeword(value: String): Result<FreewordSearchResponse>
    fun saveSearchHistory(query: String)
    fun deleteSearchHistory(keyword: String): Int
    /**
     * Typed as Result.Success, so callers need no failure branch.
     */
    fun getSearchHistory(): Result.Success<SearchResult>
    fun trimSearchHistory()
    suspend fun searchArtistByFreeword(keyword: String, page: Int, pageSize: Int): Result<SearchArtistResponse>
    suspend fun searchVideo(value: String, page: Int): Result<SearchVideoResponse>
    suspend fun searchPlaylistByKeyword(keyword: String, page: Int, pageSize: Int): Result<SearchPlaylistResponse>
    suspend fun searchAlbumByKeyword(albumId: String, page: Int, pageSize: Int): Result<SearchAlbumResponse>
}
