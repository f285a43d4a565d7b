/*
 * Runs three ranking requests from RankingService through the base client's safeApiCall and adds
 * an error message when one fails. A single shared client is built lazily by getInstance.
 */
package jp.alvono.recmusic.data.api

import app.result.Result
import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.RankingResponse
import jp.alvono.recmusic.data.api.service.RankingService

class RankingClient(
    private val service: RankingService,
    connectivityHelper: NetworkChecker,
) : AbstractFrontClient(connectivityHelper) {

    suspend fun getRankingMusic(): Result<RankingResponse.RankingMusicResponse> {
        // Failures are logged with a message but still returned as the Result, so callers must
        // handle the failure case themselves.
        return safeApiCall {
            service.getRankingMusicAsync()
        }.handleExceptionIfFailure {
            addMessage("Error getting RankingResponse data")
        }
    }

    suspend fun getRankingPlaylist(): Result<RankingResponse.RankingPlaylistResponse> {
        return safeApiCall {
            service.getRankingPlaylistAsync()
        }.handleExceptionIfFailure {
            addMessage("Error getting RankingResponse data")
        }
    }

    suspend fun getRankingVideo(): Result<RankingResponse.RankingVideoResponse> {
        return safeApiCall {
            service.getRankingVideoAsync()
        }.handleExceptionIfFailure {
            addMessage("Error getting RankingResponse data")
        }
    }
    companion object {
        /**
         * Volatile makes the write done inside the lock visible to the unlocked first read on
         * other threads.
         */
        @Volatile
        private var INSTANCE: RankingClient? = null

        /**
         * The arguments are used only on the first call; later calls return the existing client
         * and ignore them.
         */
        fun getInstance(
            service: RankingService,
            connectivityHelper: NetworkChecker,
        ): RankingClient {
            // The outer check skips locking once the client exists; the inner check keeps two
            // threads that both saw null from building two clients.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RankingClient(service = service, connectivityHelper = connectivityHelper).also {
                    this.INSTANCE = it
                }
            }
        }
    }
}
