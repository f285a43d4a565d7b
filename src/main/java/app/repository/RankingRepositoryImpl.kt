/*
 * Loads ranking music, videos and playlists from RankingClient. Music and videos are then matched
 * against items already downloaded on the device. On music success, the downloaded tracks are read
 * from musicDao and passed into the conversion. The converted list is written to the database and
 * then returned. Videos follow the same read-and-convert path but are not stored. Any Failure from
 * the client is returned unchanged, without touching either DAO.
 */
package app.repository

import app.album.MusicDao
import app.album.VideoDao
import app.result.Result
import jp.alvono.recmusic.data.api.RankingClient
import jp.alvono.recmusic.data.api.response.RankingResponse
import jp.alvono.recmusic.data.api.response.toRankingMusicList
import jp.alvono.recmusic.data.api.response.toRankingVideoList
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.toRoomEntity

class RankingRepositoryImpl(
    private val client: RankingClient,
    private val musicDao: MusicDao,
    private val videoDao: VideoDao
) : VideoRepository {
    override suspend fun getRankingMusicList(): Result<List<ItemMusic.Cloud>> = fetchRankingMusic()

    private suspend fun fetchRankingMusic(): Result<List<ItemMusic.Cloud>> {
        return when (val result = client.getRankingMusic()) {
            is Result.Failure -> result
            is Result.Success -> {
                // Downloaded tracks are read before conversion because toRankingMusicList takes
                // them as input.
                val downloadedMusicList = musicDao.getDownloaded()
                val musicList = result.value.toRankingMusicList(downloadedMusicList)
                // The whole converted ranking list is stored as Room entities before Success is
                // returned. If this insert throws, the caller never receives the list.
                musicDao.insertAll(ArrayList(musicList.map { it.toRoomEntity() }))
                Result.Success(musicList)
            }
        }
    }

    override suspend fun getCloudVideos(): Result<List<ItemVideo.Cloud>> {
        return when (val result = client.getRankingVideo()) {
            is Result.Failure -> result
            is Result.Success -> {
                // Only the downloaded videos are read here; the converted ranking videos are not
                // inserted into videoDao.
                val videoList = videoDao.getDownloaded()
                Result.Success(result.value.toRankingVideoList(videoList))
            }
        }
    }

    override suspend fun getRankingPlaylist(): Result<RankingResponse.RankingPlaylistResponse> =
        client.getRankingPlaylist()
}
