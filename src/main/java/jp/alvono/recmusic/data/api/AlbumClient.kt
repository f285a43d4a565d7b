/*
 * Fetches album data for the app through AlbumService and gives each call back as a Result. Each
 * of the five methods follows the same path: it wraps one service request in safeApiCall,
 * inherited from AbstractFrontClient, and inspects the outcome. If the outcome is an
 * HttpResponseException failure, it appends a context message before returning the same Result. A
 * companion object keeps one shared instance, created lazily under a lock.
 */
package jp.alvono.recmusic.data.api

import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.AlbumResponse
import jp.alvono.recmusic.data.api.service.AlbumService
import app.result.Result

/**
 * The network checker is not stored here; it is only handed to the base class, so any connectivity
 * handling happens there.
 */
class AlbumClient(
    private val service: AlbumService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    /**
     * Gets album response.
     * @return the album response
     */
    suspend fun getNewReleaseAlbumList(): Result<AlbumResponse.NewReleaseAlbumListResponse> {
        // The request runs inside safeApiCall, so this method receives a Result rather than
        // handling the service call directly.
        val result = safeApiCall {
            service.getNewReleaseAlbumAsync()
        }

        if (result is Result.Failure) {
            val exception = result.exception
            // Only HTTP response failures get the extra message; other exceptions, and every
            // success, pass through untouched. All five methods add the same text, so the message
            // does not say which request failed.
            if (exception is HttpResponseException) {
                exception.addMessage("Error getting AlbumResponse data")
            }
        }

        return result
    }

    /**
     * Gets album response.
     * @return the album response
     */
    suspend fun getRecommendAlbumList(): Result<AlbumResponse.RecommendAlbumListResponse> {
        val result = safeApiCall {
            service.getRecommendAlbumAsync()
        }

        if (result is Result.Failure) {
            val exception = result.exception
            if (exception is HttpResponseException) {
                exception.addMessage("Error getting AlbumResponse data")
            }
        }

        return result
    }

    /**
     * Gets AlbumResponse response.
     *
     * @param albumId the album to look up.
     * @return the album response
     */
    suspend fun getAlbumDetail(
        albumId: Long
    ): Result<AlbumResponse.AlbumDetailResponse> {
        val result = safeApiCall {
            service.getAlbumDetailAsync(albumId)
        }

        if (result is Result.Failure) {
            val exception = result.exception
            if (exception is HttpResponseException) {
                exception.addMessage("Error getting AlbumResponse data")
            }
        }

        return result
    }

    /**
     * Gets AlbumResponse response.
     * @param albumId the album to look up.
     * @return the album related playlist response
     */
    suspend fun getAlbumAddRelatedPlaylistList(
        albumId: Long,
        offset: Int
    ): Result<AlbumResponse.AddAlbumRelatedPlaylistListResponse> {
        val result = safeApiCall {
            // albumId and offset are forwarded to the service exactly as given, with no range
            // check here.
            service.getAlbumAddRelatedPlaylistListAsync(albumId, offset)
        }

        if (result is Result.Failure) {
            val exception = result.exception
            if (exception is HttpResponseException) {
                exception.addMessage("Error getting AlbumResponse data")
            }
        }

        return result
    }

    suspend fun getAlbumAddRelatedUserPlaylistList(
        albumId: Long,
        offset: Int
    ): Result<AlbumResponse.AddAlbumRelatedUserPlaylistListResponse> {
        val result = safeApiCall {
            service.getAlbumAddRelatedUserPlaylistListAsync(albumId, offset)
        }

        if (result is Result.Failure) {
            val exception = result.exception
            if (exception is HttpResponseException) {
                exception.addMessage("Error getting AlbumResponse data")
            }
        }

        return result
    }

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: AlbumClient? = null

        /**
         * The arguments are used only by the call that creates the instance. Once INSTANCE is set,
         * later calls return it and ignore the service and checker they pass in.
         */
        fun getInstance(service: AlbumService, connectivityHelper: NetworkChecker): AlbumClient =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock keeps two racing threads from each
                // building a client.
                INSTANCE ?: AlbumClient(
                    service,
                    connectivityHelper
                ).also { INSTANCE = it }
            }
    }
}
