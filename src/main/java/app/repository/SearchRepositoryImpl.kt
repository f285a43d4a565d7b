/*
 * Forwards search queries to the search client and keeps the search history in the DAO. Music,
 * tie-up and video keyword searches use a fixed page size of 20, while artist, playlist and album
 * searches take page and page size from the caller. Successful freeword responses are also kept in
 * memory. The history is read back as a SearchResult with an empty keyword and empty result
 * sections, and trimSearchHistory caps it at 10 entries.
 */
package app.repository

import app.album.SearchHistoryDao
import app.db.entity.SearchHistoryEntity
import app.result.Result
import jp.alvono.recmusic.data.api.SearchClient
import jp.alvono.recmusic.data.api.response.FreewordSearchResponse
import jp.alvono.recmusic.model.SearchAlbums
import jp.alvono.recmusic.model.SearchArtists
import jp.alvono.recmusic.model.SearchItemHistory
import jp.alvono.recmusic.model.SearchMusics
import jp.alvono.recmusic.model.SearchPlaylists
import jp.alvono.recmusic.model.SearchResult
import jp.alvono.recmusic.model.SearchTieups
import jp.alvono.recmusic.model.SearchVideos

class SearchRepositoryImpl(
    private val searchClient: SearchClient,
    private val searchHistoryDao: SearchHistoryDao,
) : SearchRepository {

    /**
     * Each successful freeword search overwrites the entry at key 1; a failed search leaves the
     * previous response in place.
     */
    private val freewordResults = mutableMapOf<Int, FreewordSearchResponse>()

    /**
     * The client takes the page size before the page here, while the freeword artist, playlist and
     * album searches pass page first.
     */
    override suspend fun searchMusic(value: String, page: Int) =
        searchClient.searchMusicByKeyword(value, 20, page)

    override suspend fun searchTieup(value: String, page: Int) =
        searchClient.searchTieupByKeyword(value, 20, page)

    override suspend fun searchFreeword(value: String): Result<FreewordSearchResponse> {
        val result = searchClient.searchFreeword(value)
        if (result is Result.Success) {
            freewordResults[1] = result.data
        }
        return result
    }

    override fun saveSearchHistory(query: String) {
        // updateDate is the current time in milliseconds, so the newest search carries the largest
        // value.
        val entity = SearchHistoryEntity(
            id = 0L,
            searchText = query,
            updateDate = System.currentTimeMillis()
        )

        searchHistoryDao.insert(entity)
    }

    override fun deleteSearchHistory(keyword: String) = searchHistoryDao.delete(keyword)


    /**
     * The keyword is empty and every result section except the history is an empty default.
     */
    override fun getSearchHistory() = Result.Success(
        SearchResult(
            "",
            searchHistoryDao.getAll().map {
                // Each DAO row is copied field by field into the history model, keeping the DAO's
                // order.
                SearchItemHistory(
                    id = it.id,
                    searchText = it.searchText,
                    updateDate = it.updateDate
                )
            },
            SearchArtists(),
            SearchPlaylists(),
            SearchMusics(),
            SearchAlbums(),
            SearchVideos(),
            SearchTieups()
        )
    )

    /**
     * Keeps at most 10 entries by deleting the last ones in DAO order (newest first), so the
     * oldest go. For example, with 13 entries the last 3 returned by getAll are deleted.
     */
    override fun trimSearchHistory() {
        val history = searchHistoryDao.getAll()
        val overflow = history.size - 10
        // With 10 or fewer entries overflow is zero or negative; for example 7 entries give -3 and
        // nothing is deleted.
        if (overflow <= 0) return
        history.takeLast(overflow).forEach {
            searchHistoryDao.deleteItem(it)
        }
    }

    override suspend fun searchArtistByFreeword(
        keyword: String,
        page: Int,
        pageSize: Int
    ) = searchClient.searchArtistByFreeword(keyword, page, pageSize)

    override suspend fun searchVideo(value: String, page: Int) =
        searchClient.searchVideoByKeyword(value, 20, page)

    override suspend fun searchPlaylistByKeyword(
        keyword: String,
        page: Int,
        pageSize: Int
    ) = searchClient.searchPlaylistByKeyword(keyword, page, pageSize)

    /**
     * The value passed as albumId is handed to the client's keyword search, with page before
     * pageSize.
     */
    override suspend fun searchAlbumByKeyword(
        albumId: String,
        page: Int,
        pageSize: Int
    ) = searchClient.searchAlbumByKeyword(albumId, page, pageSize)
}
