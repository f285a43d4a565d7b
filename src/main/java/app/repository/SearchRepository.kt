package app.repository

import app.db.entity.SearchHistoryEntity
import jp.alvono.recmusic.data.api.response.FreewordSearchResponse
import jp.alvono.recmusic.data.api.response.SearchAlbumResponse
import jp.alvono.recmusic.data.api.response.SearchArtistResponse
import jp.alvono.recmusic.data.api.response.SearchPlaylistResponse
import app.result.Result

/**
 * Song, movie and video searches take only a page number; artist, playlist and album searches also
 * take pageSize; freeword search has no paging.
 */
interface SearchRepository {
    suspend fun searchSongs(keyword: String, page: Int): Result<Automotive.SearchSongResponse>
    suspend fun searchMovies(keyword: String, page: Int): Result<Movie.SearchMovieResponse>
    suspend fun searchFreeword(inputText: String): Result<FreewordSearchResponse>
    fun saveSearchKeyword(searchInputText: String)
    fun countHistory(keyword: String): Int
    /**
     * Typed as Success only, so reading history never reports failure.
     */
    fun getSearchHistory(): Result.Success<List<SearchHistoryEntity>>
    fun clearSearchHistory()
    suspend fun searchArtists(keyword: String, page: Int, pageSize: Int): Result<SearchArtistResponse>
    suspend fun searchVideos(word: String, page: Int): Result<Pickup.SearchVideoResponse>
    suspend fun searchPlaylists(keyword: String, page: Int, pageSize: Int): Result<SearchPlaylistResponse>
    suspend fun searchAlbums(keyword: String, page: Int, pageSize: Int): Result<SearchAlbumResponse>
}
