/*
 * Loads playlist details on the IO dispatcher. Each detail call fetches the playlist from the
 * playlist API and reads artists from the music repository. On success it converts the response
 * with toPlaylistMusicList against those artists, while a failure is returned unchanged.
 * Recommended playlists come from RecommendPlaylistLambda, which receives this use case.
 */
package app.usecase

import logging.Logger
import app.repository.MusicRepository
import app.repository.PlaylistApi
import jp.alvono.recmusic.data.api.response.toPlaylistMusicList
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

class PlaylistUseCase(
    val playlistRepository: PlaylistApi,
    val musicRepository: MusicRepository,
) {
    /**
     * The recommended playlists (RecommendPlaylistLambda); a failed request is thrown, as the
     * callers catch HttpResponseException.
     */
    suspend fun fetchRecommendPlaylists(): List<ItemPlaylist> =
        when (val result = RecommendPlaylistLambda(this)()) {
            is Result.Success -> result.value
            is Result.Failure -> throw result.exception
        }

    suspend fun getPlaylistDetail(id: Long): Result<PlaylistDetail> {
        return withContext(Dispatchers.IO) {
            val playlistByCloud = playlistRepository.getPlaylistDetail(id)
            // The artist list is read before the result is checked, so it is fetched even when the
            // playlist request failed.
            val musics = musicRepository.getArtists()
            when (playlistByCloud) {
                is Result.Success -> {
                    // The whole success result is written to the crash logger before conversion.
                    Logger.crashLogger.log(playlistByCloud.toString())
                    return@withContext Result.Success(
                        playlistByCloud.data.toPlaylistMusicList(
                            musics
                        )
                    )
                }

                is Result.Failure -> {
                    return@withContext playlistByCloud
                }
            }
        }
    }

    /**
     * Follows the same flow as getPlaylistDetail, but the request is scoped by profileId and
     * yields a user playlist detail.
     */
    suspend fun getUserPlaylistDetail(
        playlistId: Long,
        profileId: Long,
    ): Result<PlaylistDetail.User> {
        return withContext(Dispatchers.IO) {
            val playlistByCloud = playlistRepository.getUserPlaylistDetail(playlistId, profileId)
            val musics = musicRepository.getArtists()
            when (playlistByCloud) {
                is Result.Success -> {
                    Logger.crashLogger.log(playlistByCloud.toString())
                    return@withContext Result.Success(
                        playlistByCloud.data.toPlaylistMusicList(
                            musics
                        )
                    )
                }

                is Result.Failure -> {
                    return@withContext playlistByCloud
                }
            }
        }
    }
}
