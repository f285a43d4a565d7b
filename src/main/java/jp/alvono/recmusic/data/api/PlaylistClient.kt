/*
 * Runs each PlaylistService request through the inherited safeApiCall and returns its Result,
 * tagging failures with context on the way. Every public method follows the same path: it calls
 * one service method inside safeApiCall. If the Result is a Failure whose exception is an
 * HttpResponseException, it appends a message naming the response family, then returns that same
 * Result. The NetworkChecker is only handed to AbstractFrontClient. The class holds no state
 * beyond the service and a lazily created process-wide instance.
 */
package jp.alvono.recmusic.data.api

import androidx.compose.runtime.internal.StabilityInferred
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.UserPlaylistResponse
import jp.alvono.recmusic.data.api.service.PlaylistService
import app.result.Result
import app.webclient.NetworkChecker

@StabilityInferred(parameters = 0)
class PlaylistClient(
    private val service: PlaylistService,
    connectivityHelper: NetworkChecker,
) :
    AbstractFrontClient(
        connectivityHelper
    ) {
    suspend fun getPlaylistDetail(playlistId: Long): Result<PlaylistResponse.PlaylistDetailResponse> {
        // Only HttpResponseException errors get the context message; any other exception inside
        // Result.Failure is returned unchanged. The same Result instance is returned either way, so
        // the caller sees the added message on the original exception.
        val result = safeApiCall { service.getPlaylistDetailAsync(playlistId) }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage(
                "Error getting PlaylistResponse data"
            )
        }
        return result
    }

    /**
     * Calls the same service method as getThemePlaylistList, but passes a themeId, and gets the
     * same ThemePlaylistResponseImpl type and failure message.
     */
    suspend fun getPlaylistListByThemeId(themeId: Long): Result<PlaylistResponse.ThemePlaylistResponseImpl> {
        val result = safeApiCall { service.getThemePlaylistAsync(themeId) }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage(
                "Error getting PlaylistResponse data"
            )
        }
        return result
    }

    suspend fun getPlaylistPlay(playlistId: Long): Result<PlaylistResponse.PlaylistPlayResponse> {
        val result = safeApiCall { service.getPlaylistPlayAsync(playlistId) }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage(
                "Error getting PlaylistResponse data"
            )
        }
        return result
    }

    suspend fun getRecommendArtistPlaylistList(): Result<PlaylistResponse.RecommendArtistResponseImpl> {
        val result = safeApiCall { service.getRecommendArtistPlaylistAsync() }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage(
                "Error getting PlaylistResponse data"
            )
        }
        return result
    }

    suspend fun getRecommendPlaylistList(): Result<PlaylistResponse.RecommendResponseImpl> {
        val result = safeApiCall { service.getRecommendPlaylistAsync() }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage(
                "Error getting PlaylistResponse data"
            )
        }
        return result
    }

    suspend fun getThemePlaylistList(): Result<PlaylistResponse.ThemePlaylistResponseImpl> {
        val result = safeApiCall { service.getThemePlaylistAsync() }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage(
                "Error getting PlaylistResponse data"
            )
        }
        return result
    }

    /**
     * Returns the same ThemePlaylistResponseImpl type as the two theme methods above, so a failure
     * here carries an identical message.
     */
    suspend fun getTowerRecordsPlaylistList(): Result<PlaylistResponse.ThemePlaylistResponseImpl> {
        val result = safeApiCall { service.getTowerRecordsPlaylistAsync() }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage(
                "Error getting PlaylistResponse data"
            )
        }
        return result
    }

    suspend fun getUserPlaylist(
        playlistId: Long,
        profileId: Long,
    ): Result<UserPlaylistResponse.UserPlaylistDetailResponse> {
        // The service receives profileId first and playlistId second, the reverse of this method's
        // parameter order, so arguments must be mapped by name when changing either signature.
        val result = safeApiCall { service.getUserPlaylistDetailAsync(profileId, playlistId) }
        // Failures from both user playlist calls get the UserPlaylistResponse message rather than
        // the PlaylistResponse one used by the other methods.
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage(
                "Error getting UserPlaylistResponse data"
            )
        }
        return result
    }

    suspend fun getUserPlaylistList(profileId: Long): Result<UserPlaylistResponse.UserPlaylistListResponse> {
        val result = safeApiCall { service.getUserPlaylistListAsync(profileId) }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> (result.exception as? HttpResponseException)?.addMessage(
                "Error getting UserPlaylistResponse data"
            )
        }
        return result
    }

    companion object {
        /**
         * Volatile makes a write to INSTANCE from one thread visible to the unsynchronized first
         * read in getInstance on other threads.
         */
        @Volatile
        private var INSTANCE: PlaylistClient? = null

        /**
         * The arguments are used only when no instance exists yet; later calls return the first
         * instance and ignore whatever service and checker they pass.
         */
        fun getInstance(service: PlaylistService, connectivityHelper: NetworkChecker): PlaylistClient {
            // Double-checked locking: if threads A and B both see null, A takes the lock and
            // creates and stores the client. B then takes the lock, finds INSTANCE set by the
            // inner check and returns A's client, so only one instance is built.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PlaylistClient(service, connectivityHelper).also { INSTANCE = it }
            }
        }
    }
}
