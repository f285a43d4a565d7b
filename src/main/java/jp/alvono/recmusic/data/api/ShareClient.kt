/*
 * Calls the share endpoints for an album, a track or a playlist through the inherited safeApiCall
 * and only logs whether each call succeeded, so callers get no result back. One client is kept in
 * the companion object and built lazily on first request.
 */
package jp.alvono.recmusic.data.api

import logging.Logger
import app.result.Result
import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.ShareResponse
import jp.alvono.recmusic.data.api.service.ShareService

class ShareClient(
    private val service: ShareService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    companion object {
        /**
         * Volatile so that a client written inside the lock is seen by threads that read it
         * without taking the lock.
         */
        @Volatile
        private var instance: ShareClient? = null

        fun getInstance(service: ShareService,
                        connectivityHelper: NetworkChecker) =
            instance ?: synchronized(this) {
                // The second null check stops two threads that both saw null from building two
                // clients; once one exists, later arguments are ignored.
                instance ?: ShareClient(service, connectivityHelper).also { instance = it }
            }
    }

    /**
     * アルバムの共有APIを呼び出し、結果をログに出力する
     */
    suspend fun getShareAlbum(albumId: Long, app: String) {
        val result = safeApiCall {
            service.getShareAlbumAsync(albumId, app)
        }
        if (result is Result.Success<ShareResponse>) {
            Logger.log("url share is succeeded")
        } else {
            // If the result is neither Success nor Failure, fail is null and the log line ends in
            // the text "null".
            val fail = result as? Result.Failure
            Logger.log("Url Share error:" + fail?.exception?.message)
        }
    }

    suspend fun getShareMusic(trackId: Long, app: String) {
        val result = safeApiCall {
            service.getShareMusicAsync(trackId, app)
        }
        if (result is Result.Success<ShareResponse>) {
            Logger.log("url share is succeeded")
        } else {
            val fail = result as? Result.Failure
            Logger.log("Url Share error:" + fail?.exception?.message)
        }
    }

    suspend fun getSharePlaylist(playlistId: Long, app: String) {
        val result = safeApiCall {
            service.getSharePlaylistAsync(playlistId, app)
        }
        if (result is Result.Success<ShareResponse>) {
            Logger.log("url share is succeeded")
        } else {
            val fail = result as? Result.Failure
            Logger.log("Url Share error:" + fail?.exception?.message)
        }
    }

}
