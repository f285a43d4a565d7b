/*
 * Serves ranking content through three list-source interfaces, each delegating to the
 * VideoRepository. Music and video results are returned unchanged. Playlist results are converted
 * from the response type into ItemPlaylist.Ranking items. Successful music and playlist results
 * are logged with toString before they are returned; video results are not logged.
 */
package app.usecase

import app.repository.VideoRepository
import jp.alvono.recmusic.data.api.response.RankingResponse
import jp.alvono.recmusic.data.api.response.toRankingPlaylistList
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import app.result.Result
import logging.Logger

/**
 * ランキング UseCase
 */
class RankingUseCase(
    private val rankingRepository: VideoRepository
) : VideoListSource<ItemVideo.Cloud>, PlaylistSource<ItemPlaylist.Ranking>, MusicListSource<ItemMusic.Cloud> {

    override suspend fun fetchMusicList(): Result<List<ItemMusic.Cloud>> {
        val result = rankingRepository.getRankingMusicList()
        // Logging happens only on Success; a Failure is returned silently.
        if (result is Result.Success) {
            Logger.log(result.toString())
        }
        return result
    }

    override suspend fun fetchVideoList(): Result<List<ItemVideo.Cloud>> {
        // Passed straight through, with no logging or mapping.
        return rankingRepository.getCloudVideos()
    }

    override suspend fun fetchPlaylists(): Result<List<ItemPlaylist.Ranking>> {
        return when (val result = rankingRepository.getRankingPlaylist()) {
            is Result.Success -> {
                Logger.log(result.toString())
                // The cast expects a RankingPlaylistResponse as the success value; any other type
                // throws ClassCastException instead of producing a Failure.
                Result.Success((result.value as RankingResponse.RankingPlaylistResponse).toRankingPlaylistList())
            }
            is Result.Failure -> result
        }
    }
}
