/*
 * Suspending contract for fetching cloud videos, the ranking playlist and its ranked tracks, each
 * returned as a Result.
 */
package app.repository

import jp.alvono.recmusic.data.api.response.RankingResponse
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import app.result.Result

interface VideoRepository {
    suspend fun getCloudVideos(): Result<List<ItemVideo.Cloud>>
    suspend fun getRankingPlaylist(): Result<RankingResponse.RankingPlaylistResponse>
    suspend fun getRankingMusicList(): Result<List<ItemMusic.Cloud>>
}
