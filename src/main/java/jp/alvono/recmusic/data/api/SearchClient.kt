/*
 * Wraps each search endpoint of SearchService in a suspend method that runs the service call
 * through safeApiCall from AbstractFrontClient and returns its Result. If that Result is an HTTP
 * failure, the exception first gets a message naming the expected response type. The freeword
 * search takes only a keyword, while the six typed searches pass keyword, limit and offset
 * through. A companion getInstance shares one client across callers.
 */
package jp.alvono.recmusic.data.api

import androidx.compose.runtime.internal.StabilityInferred
import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.FreewordSearchResponse
import jp.alvono.recmusic.data.api.response.SearchAlbumResponse
import jp.alvono.recmusic.data.api.response.SearchArtistResponse
import jp.alvono.recmusic.data.api.response.SearchMusicResponse
import jp.alvono.recmusic.data.api.response.SearchPlaylistResponse
import jp.alvono.recmusic.data.api.response.SearchTieupResponse
import jp.alvono.recmusic.data.api.response.SearchVideoResponse
import jp.alvono.recmusic.data.api.service.SearchService
import app.result.Result

/**
 * connectivityHelper is not kept as a field here; it is only handed to the AbstractFrontClient
 * constructor.
 */
@StabilityInferred(parameters = 0)
class SearchClient(
    private val service: SearchService,
    connectivityHelper: NetworkChecker,
    ) : AbstractFrontClient(connectivityHelper) {

    suspend fun searchAlbumByKeyword(
        keyword: String,
        limit: Int,
        offset: Int,
    ): Result<SearchAlbumResponse> {
        // keyword, limit and offset reach the service unchanged, so paging such as limit 20 with
        // offset 40 is interpreted entirely by the endpoint.
        val response = safeApiCall { service.searchFreewordAlbumAsync(keyword, limit, offset) }
        // Only a failure whose exception is an HttpResponseException gets the extra message; any
        // other exception type, and every success, is returned exactly as safeApiCall produced it.
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage(
                "Error getting SearchAlbumResponse data"
            )
        }
        return response
    }

    suspend fun searchArtistByFreeword(
        keyword: String,
        limit: Int,
        offset: Int,
    ): Result<SearchArtistResponse> {
        val response = safeApiCall { service.searchFreewordArtistAsync(keyword, limit, offset) }
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage(
                "Error getting SearchArtistResponse data"
            )
        }
        return response
    }

    /**
     * Unlike the typed searches, this one has no limit or offset, so the service decides how many
     * results come back.
     */
    suspend fun searchFreeword(keyword: String): Result<FreewordSearchResponse> {
        val response = safeApiCall { service.searchFreewordAsync(keyword) }
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage(
                "Error getting FreewordSearchResponse data"
            )
        }
        return response
    }

    suspend fun searchMusicByKeyword(
        keyword: String,
        limit: Int,
        offset: Int,
    ): Result<SearchMusicResponse> {
        val response = safeApiCall { service.searchFreewordMusicAsync(keyword, limit, offset) }
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage(
                "Error getting SearchMusicResponse data"
            )
        }
        return response
    }

    suspend fun searchPlaylistByKeyword(
        keyword: String,
        limit: Int,
        offset: Int,
    ): Result<SearchPlaylistResponse> {
        val response = safeApiCall { service.searchFreewordPlaylistAsync(keyword, limit, offset) }
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage(
                "Error getting SearchPlaylistResponse data"
            )
        }
        return response
    }

    suspend fun searchTieupByKeyword(
        keyword: String,
        limit: Int,
        offset: Int,
    ): Result<SearchTieupResponse> {
        // Same pattern as the other typed searches; only the service method and the message text
        // differ.
        val response = safeApiCall { service.searchFreewordTieupAsync(keyword, limit, offset) }
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage(
                "Error getting SearchTieupResponse data"
            )
        }
        return response
    }

    suspend fun searchVideoByKeyword(
        keyword: String,
        limit: Int,
        offset: Int,
    ): Result<SearchVideoResponse> {
        val response = safeApiCall { service.searchFreewordVideoAsync(keyword, limit, offset) }
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage(
                "Error getting SearchVideoResponse data"
            )
        }
        return response
    }

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile
        private var instance: SearchClient? = null

        /**
         * The arguments matter only on the first successful call; later calls return the existing
         * client and ignore the service and checker they pass.
         */
        fun getInstance(
            service: SearchService,
            connectivityHelper: NetworkChecker,
        ): SearchClient {
            // Double-checked locking: the first read skips the lock once a client exists, and the
            // second check inside synchronized stops two threads that both saw null from each
            // creating a client.
            return instance ?: synchronized(this) {
                instance ?: SearchClient(service, connectivityHelper).also {
                    instance = it
                }
            }
        }
    }
}
