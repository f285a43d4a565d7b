/*
 * Requests a user playlist's play data for a given track and direction. It then combines that data
 * with the locally stored artists into a PlaylistDetail.
 */
package app.usecase

import logging.Logger
import app.result.Result
import jp.alvono.recmusic.data.api.response.toPlaylistMusicList
import jp.alvono.recmusic.model.PlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserPlaylistTracksStarter(
    private val useCase: PlayUseCase,
    private val userPlaylistId: Long,
    private val playMusicId: Long,
    private val direction: String
) {
    suspend operator fun invoke(): Result<PlaylistDetail> {
        val result = useCase.playRepository.fetchUserPlaylistPlay(
            userPlaylistId,
            playMusicId,
            direction
        )
        // The artists are read on the IO dispatcher after the request returns, even when it
        // failed. On Failure they go unused and the result is passed through as is.
        val localTracks = withContext(Dispatchers.IO) { useCase.libraryRepository.getArtists() }
        return when (result) {
            is Result.Success -> {
                // The successful response is logged before conversion.
                Logger.crashLogger.log(result.toString())
                Result.Success(result.value.toPlaylistMusicList(localTracks))
            }
            is Result.Failure -> result
        }
    }
}
