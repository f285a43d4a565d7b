/*
 * Wraps each history endpoint of HistoryService in safeApiCall, inherited from
 * AbstractFrontClient, so failures it handles come back as a Result value. When a failure's
 * exception is an HttpResponseException, a context message is added to it before the same Result
 * is returned. The two delete methods turn domain item lists into request objects inside the
 * wrapped block. Callers get one shared client through getInstance.
 */
package jp.alvono.recmusic.data.api

import jp.alvono.recmusic.data.api.request.HistoryRequest
import jp.alvono.recmusic.data.api.response.HistoryResponse
import jp.alvono.recmusic.data.api.service.HistoryService
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import app.webclient.NetworkChecker
import app.result.Result

/**
 * History APIにアクセスするためのクライアント
 */
class HistoryClient(
    private val service: HistoryService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    /**
     * Never throws for call failures handled by safeApiCall; callers must check for Result.Failure.
     */
    suspend fun getHistoryAlbum(): Result<HistoryResponse.HistoryAlbumResponse> {
        // safeApiCall belongs to AbstractFrontClient, which received the NetworkChecker through
        // this class's constructor.
        val result = safeApiCall { service.getHistoryAlbumAsync() }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> {
                val e = result.exception
                // Only HttpResponseException gets the extra message. Any other exception passes
                // through untouched. The Result is not rebuilt, so the caller sees the change only
                // through the exception object.
                if (e is HttpResponseException) {
                    e.addMessage("Error getting HistoryResponse data")
                }
            }
        }
        // Returns the same Result instance in both branches.
        return result
    }

    /**
     * Follows the same wrap, annotate and return steps as getHistoryAlbum. Only the service call
     * and the response type differ.
     */
    suspend fun getHistoryMusic(): Result<HistoryResponse.HistoryMusicResponse> {
        val result = safeApiCall { service.getHistoryMusicAsync() }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> {
                val e = result.exception
                if (e is HttpResponseException) {
                    e.addMessage("Error getting HistoryResponse data")
                }
            }
        }
        return result
    }

    suspend fun getHistoryPlaylist(): Result<HistoryResponse.HistoryPlaylistResponse> {
        val result = safeApiCall { service.getHistoryPlaylistAsync() }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> {
                val e = result.exception
                if (e is HttpResponseException) {
                    e.addMessage("Error getting HistoryResponse data")
                }
            }
        }
        return result
    }

    suspend fun getHistoryVideo(): Result<HistoryResponse.HistoryVideoResponse> {
        val result = safeApiCall { service.getHistoryVideoAsync() }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> {
                val e = result.exception
                if (e is HttpResponseException) {
                    e.addMessage("Error getting HistoryResponse data")
                }
            }
        }
        return result
    }

    suspend fun postDeleteHistoryMusic(itemMusics: List<ItemMusic>): Result<HistoryResponse.DeleteHistoryMusicResponse> {
        // Building the request inside safeApiCall means a failure while converting the item list
        // is also returned as Result.Failure rather than thrown to the caller.
        val result = safeApiCall {
            val request = HistoryRequest.DeleteHistoryMusicRequest.toDeleteHistoryMusicRequest(itemMusics)
            service.postDeleteHistoryMusicAsync(request)
        }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> {
                val e = result.exception
                if (e is HttpResponseException) {
                    e.addMessage("Error getting HistoryResponse data")
                }
            }
        }
        return result
    }

    /**
     * Only ItemVideo.Cloud entries are accepted, so the parameter type limits which videos can
     * reach the delete request.
     */
    suspend fun postDeleteHistoryVideo(itemVideos: List<ItemVideo.Cloud>): Result<HistoryResponse.DeleteHistoryVideoResponse> {
        val result = safeApiCall {
            val request = HistoryRequest.DeleteHistoryVideoRequest.toDeleteHistoryVideoRequest(itemVideos)
            service.postDeleteHistoryVideoAsync(request)
        }
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> {
                val e = result.exception
                if (e is HttpResponseException) {
                    e.addMessage("Error getting HistoryResponse data")
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Volatile makes a write by one thread visible to other threads that read instance outside
         * the lock.
         */
        @Volatile
        private var instance: HistoryClient? = null

        fun getInstance(service: HistoryService, connectivityHelper: NetworkChecker): HistoryClient {
            // Uses double-checked locking. The first check skips the lock once a client exists.
            // The second check, inside synchronized, stops two threads that both saw null from
            // each creating a client. Once a client exists, later calls get it back and their
            // service and connectivityHelper arguments go unused.
            return instance ?: synchronized(this) {
                instance ?: HistoryClient(service, connectivityHelper).also { instance = it }
            }
        }
    }
}
