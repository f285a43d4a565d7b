package app.repository

import jp.alvono.recmusic.data.api.response.RankingResponse
import jp.alvono.recmusic.model.ItemVideo
import app.result.Result

interface VideoRepository {
    /**
     * Suspends while the network request runs; failures are returned as Result.
     */
    suspend fun getCloudVideos(): Result<List<ItemVideo.Cloud>>
    suspend fun getRankingPlaylist(): Result<RankingResponse.RankingPlaylistResponse>
    /**
     * The result is untyped, so callers must check what they receive.
     */
    suspend fun getVideoList(): Any?
}
